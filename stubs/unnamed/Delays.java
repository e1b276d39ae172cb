// Stand-in for assorted Compose/AndroidX helpers: fill, size and background modifiers, Canvas, permission check, float packing, fling absorb.
package unnamed;

import android.content.Context;
import android.widget.EdgeEffect;

public final class Delays {
    public static final FillModifier none = new FillModifier(true, 1f);

    public static Modifier fillWidth(Modifier m, float fraction) { return m.then(new FillModifier(false, fraction)); }

    public static Modifier size(Modifier m, float dp, int defaults) { return m.then(new Sizing(dp, dp)); }

    /** heightIn(min): a minimum height in dp. */
    public static Modifier constrain(Modifier m, float minHeight, int defaults) { return m.then(new Sizing(Float.NaN, minHeight)); }

    /** defaultMinSize(width, height). */
    public static Modifier combine(float minWidth, float minHeight) { return new Sizing(minWidth, minHeight); }

    /**
     * The shape is ignored, so the colour fills the full bounds, unlike Compose's background.
     */
    public static Modifier background(Modifier m, long color, Shape shape) { return m.then(new SolidBrush(color)); }

    /** Canvas: a node whose view runs onDraw each time it draws. */
    public static void observe(Modifier m, ObjectFunction onDraw, Composer composer, int changed) {
        composer.startNode();
        if (composer.inserting) composer.createNode(NodeKeys.create); else composer.useNode();
        KotlinUtilsKt.set(NodeKeys.measurePolicy, composer, LayoutKt.boxPolicy(Alignment.TOP_START, false));
        KotlinUtilsKt.set(NodeKeys.modifier, composer, m);
        KotlinUtilsKt.set(NodeKeys.draw, composer, onDraw);
        composer.endGroup(true);
    }

    public static int checkPermission(Context context, String permission) { return context.checkSelfPermission(permission); }

    public static long packFloats(float a, float b) {
        return ((long) Float.floatToRawIntBits(a) << 32) | (Float.floatToRawIntBits(b) & 0xffffffffL);
    }

    /** A fling into a showing edge effect is absorbed by it; returns the velocity consumed. */
    public static float decayOffset(EdgeEffect effect, float velocity, float size, DensityConverter density) {
        if (effect.getDistance() == 0f) return 0f;
        effect.onAbsorb(Math.round(velocity));
        return velocity;
    }
}
