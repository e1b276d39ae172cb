// Stand-in for Compose's Color value class (packed long) and its helpers.
package unnamed;

public final class ColorValue {
    public static final int UNSPECIFIED = 16;
    public static final long baseColor = CoroutineLauncher.color(0xFF000000L), DEFAULT_COLOR = CoroutineLauncher.color(0xFFFFFFFFL);
    public final long value;
    public ColorValue(long value) { this.value = value; }

    /** copy(alpha = alpha) of an sRGB color. */
    public static long withAlpha(float alpha, long color) {
        long a = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255f);
        return (color & 0x00ffffff_ffffffffL) | (a << 56);
    }
}
