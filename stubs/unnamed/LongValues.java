// Stand-in for Kotlin's inline-class (ULong/Color) equality on the packed long.
package unnamed;

public final class LongValues {
    public static boolean equal(long a, long b) { return a == b; }
}
