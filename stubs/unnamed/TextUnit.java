// Stand-in for Compose's TextUnit accessors: unit type in bits 32-39, float value in the low 32 bits.
package unnamed;

public final class TextUnit {
    public static long getType(long unit) {
        return unit & 0xff00000000L;
    }

    public static float getValue(long unit) {
        return Float.intBitsToFloat((int) unit);
    }
}
