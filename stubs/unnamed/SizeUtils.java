// Stand-in for Compose's Size equality.
package unnamed;

public final class SizeUtils {
    public static boolean sameSize(long a, long b) { return a == b; }
}
