// Stand-in for Compose's IntSize equality.
package unnamed;

public final class PackedPoint {
    public static boolean areEqual(long a, long b) { return a == b; }
}
