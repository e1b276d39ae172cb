// Stand-in for Compose's ButtonDefaults: minimum size, content padding and colors.
package unnamed;

public final class HdKeys {
    public static final float startValue = 58f, endValue = 40f;
    public static final DensityScope defaultPadding = new DensityScope(24f, 8f, 24f, 8f);

    /** Container and content colors. */
    public static long[] buttonColors(long container, long content, Composer composer) { return new long[]{container, content}; }
}
