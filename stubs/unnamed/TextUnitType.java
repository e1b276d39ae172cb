// Stand-in for Compose's TextUnitType: 1L << 32 is Sp, 2L << 32 is Em, 0 unspecified.
package unnamed;

public final class TextUnitType {
    public static boolean matches(long a, long b) {
        return a == b;
    }
}
