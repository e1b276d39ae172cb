// Stand-in for kotlin.ResultKt.throwOnFailure: rethrows a boxed Result failure.
package unnamed;

public final class ResultChecks {
    public static void throwOnFailure(Object result) {
        // Our Failure box counts as kotlin's Result.Failure.
        kotlin.ResultKt.throwOnFailure(result instanceof Failure f ? kotlin.ResultKt.createFailure(f.exception) : result);
    }
}
