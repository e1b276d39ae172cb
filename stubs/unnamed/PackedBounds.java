// Stand-in for Compose's Constraints: min/max width and height, 16 bits each (0xFFFF = unbounded).
package unnamed;

/**
 * Bounds over 65534 get truncated silently here; Compose's Constraints throws on unrepresentable
 * sizes.
 */
public final class PackedBounds {
    public static long of(int minX, int maxX, int minY, int maxY) {
        return pack(minX) | pack(maxX) << 16 | pack(minY) << 32 | pack(maxY) << 48;
    }

    private static long pack(int v) {
        return v == Integer.MAX_VALUE ? 0xffff : v & 0xffff;
    }

    private static int get(long b, int i) {
        int v = (int) (b >>> i * 16 & 0xffff);
        return v == 0xffff ? Integer.MAX_VALUE : v;
    }

    public static int minX(long b) { return get(b, 0); }

    public static int maxX(long b) { return get(b, 1); }

    public static int minY(long b) { return get(b, 2); }

    public static int maxY(long b) { return get(b, 3); }

    public static boolean areEqual(long a, long b) { return a == b; }
}
