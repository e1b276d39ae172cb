// Stand-in for Compose's default Constraints(): unbounded both ways.
package unnamed;

public final class ViewportDefaults {
    public static final long DEFAULT_EXTENT = PackedBounds.of(0, Integer.MAX_VALUE, 0, Integer.MAX_VALUE);
}
