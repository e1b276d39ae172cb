// Stand-in for Compose's Offset accessors on the packed long (x high 32 bits, y low 32 bits).
package unnamed;

public final class OffsetUtils {
    public static float x(long offset) {
        return Float.intBitsToFloat((int) (offset >> 32));
    }

    public static float y(long offset) {
        return Float.intBitsToFloat((int) offset);
    }

    public static long add(long a, long b) {
        return ((long) Float.floatToRawIntBits(x(a) + x(b)) << 32) | (Float.floatToRawIntBits(y(a) + y(b)) & 0xffffffffL);
    }
}
