// Stand-in for kotlin.Result.exceptionOrNull on a boxed result.
package unnamed;

public final class Results {
    public static Throwable exceptionOrNull(Object result) {
        return result instanceof Failure f ? f.exception : null;
    }
}
