// Stand-in for Compose's drag Orientation: keeps one axis of a packed offset (x high, y low floats).
package unnamed;

public final class OffsetScaler {
    public final boolean vertical;

    public OffsetScaler(boolean vertical) {
        this.vertical = vertical;
    }

    // The offset with the other axis zeroed.
    public long project(long offset) {
        return vertical ? offset & 0xffffffffL : offset & 0xffffffff00000000L;
    }

    public float toFloat(long offset) {
        return Float.intBitsToFloat((int) (vertical ? offset : offset >> 32));
    }
}
