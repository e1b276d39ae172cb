// Stand-in for Compose's IntOffset.plus: x in the high 32 bits, y in the low 32 bits, added per axis.
package unnamed;

public final class IntOffsets {
    public static long plus(long a, long b) {
        return (long) ((int) (a >> 32) + (int) (b >> 32)) << 32 | (int) a + (int) b & 0xffffffffL;
    }
}
