// Stand-in for Compose's rememberColumn/Row/BoxMeasurePolicy.
package unnamed;

public final class LayoutKt {
    public static MeasurePolicy columnPolicy(Padding arrangement, Alignment alignment, Composer composer, int changed) {
        return new MeasurePolicy(0, arrangement, alignment);
    }

    public static MeasurePolicy rowPolicy(Padding arrangement, Alignment alignment, Composer composer, int changed) {
        return new MeasurePolicy(1, arrangement, alignment);
    }

    /**
     * Ignores propagateMinConstraints, which Compose's box policy honours.
     */
    public static MeasurePolicy boxPolicy(Alignment alignment, boolean propagateMinConstraints) {
        return new MeasurePolicy(2, null, alignment);
    }
}
