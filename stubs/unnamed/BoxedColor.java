// Stand-in for Compose's Color value class (packed ARGB long) when boxed.
package unnamed;

public final class BoxedColor {
    public final long value;

    public BoxedColor(long value) {
        this.value = value;
    }
}
