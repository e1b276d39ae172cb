// Stand-in for Compose's Animatable: its animation state and optional bounds.
package unnamed;

public final class Animatable {
    public final AnimationState internalState;
    public final Comparable lowerBound, upperBound;

    public Animatable(Object initialValue, Comparable lowerBound, Comparable upperBound) {
        this.internalState = new AnimationState(initialValue);
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
    }

    /** The value coerced into [lowerBound, upperBound]; a null bound is open. */
    @SuppressWarnings("unchecked")
    public Object clampToBounds(Object value) {
        if (lowerBound != null && lowerBound.compareTo(value) > 0) return lowerBound;
        if (upperBound != null && upperBound.compareTo(value) < 0) return upperBound;
        return value;
    }
}
