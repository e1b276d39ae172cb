// Stand-in for kotlin Intrinsics, kotlinx BuildersKt.launch and small Compose helpers (Color, LaunchedEffect).
package unnamed;

import kotlin.jvm.functions.Function2;
import java.util.Objects;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public class CoroutineLauncher {
    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean isEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static int compare(int a, int b) {
        return Integer.compare(a, b);
    }

    public static void lateinitError(String property) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(property);
    }

    /** Compose Color(argb): sRGB packed in the high 32 bits. */
    public static long color(long argb) {
        return (argb & 0xffffffffL) << 32;
    }

    /** Size (two packed floats) rounded to an IntSize (two packed ints). */
    public static long sizeOf(long size) {
        // A NaN side gives 0 here, where Kotlin's roundToInt throws.
        int w = Math.round(Float.intBitsToFloat((int) (size >> 32)));
        int h = Math.round(Float.intBitsToFloat((int) size));
        return ((long) w << 32) | (h & 0xffffffffL);
    }

    /** launch(scope, context, block) with the default start; mask bit 1 means context defaulted. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Job launch(CoroutineScope scope, CoroutineContext context, Object block, int mask) {
        return BuildersKt.launch(scope, (mask & 1) != 0 || context == null ? EmptyCoroutineContext.INSTANCE : context,
                CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) block);
    }

    /** LaunchedEffect(k1, k2, block): restarts the block when a key changes. */
    public static void launchedEffect(Object k1, Object k2, Function2 block, Composer c) {
        if (c.changed(k1) | c.changed(k2) | c.rememberedValue() == KeyDefaults.EMPTY) {
            c.updateRememberedValue(new EffectHandler(c.applyCoroutineContext, block));
        }
    }

    /** LaunchedEffect(key, block). */
    public static void runEffect(Function2 block, Composer c, Object key) {
        if (c.changed(key) | c.rememberedValue() == KeyDefaults.EMPTY) {
            c.updateRememberedValue(new EffectHandler(c.applyCoroutineContext, block));
        }
    }

    /** The window insets in effect: this renderer tracks none, so all four are zero. */
    public static DensityScope currentDensity(Composer c) {
        return new DensityScope(0f, 0f, 0f, 0f);
    }

    public static Modifier applyModifier(Modifier modifier, Modifier other) {
        return modifier.then(other);
    }

    /** windowInsetsPadding: pads the modifier by the insets. */
    public static Modifier applyInsetsModifier(Modifier modifier, DensityScope insets) {
        return Paddings.paddingValues(modifier, insets);
    }
}
