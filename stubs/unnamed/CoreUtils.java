// Stand-in for kotlin stdlib helpers: ResultKt.throwOnFailure and RangesKt.until.
package unnamed;

import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public final class CoreUtils {
    public static void throwOnFailure(Object result) {
        // Our Failure box counts as kotlin's Result.Failure.
        kotlin.ResultKt.throwOnFailure(result instanceof Failure f ? kotlin.ResultKt.createFailure(f.exception) : result);
    }

    public static IntRange until(int from, int to) {
        return RangesKt.until(from, to);
    }
}
