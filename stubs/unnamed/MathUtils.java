// Stand-in for kotlin.math.roundToInt, a near-zero test and kotlinx coroutineScope { }.
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScopeKt;

public final class MathUtils {
    public static int roundToInt(float value) {
        if (Float.isNaN(value)) throw new IllegalArgumentException("Cannot round NaN value.");
        return Math.round(value);
    }

    public static boolean isNearZero(float value) {
        return Math.abs(value) < 0.01f;
    }

    /** coroutineScope(block): runs the suspend block in a child scope and returns its result. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object runSuspended(Object block, Continuation continuation) {
        return CoroutineScopeKt.coroutineScope((kotlin.jvm.functions.Function2) block, continuation);
    }
}
