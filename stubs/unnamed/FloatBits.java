// Stand-in for a Compose packed value class (two floats in one long, e.g. Offset/Velocity).
package unnamed;

public final class FloatBits {
    public final long bits;

    public FloatBits(long bits) {
        this.bits = bits;
    }
}
