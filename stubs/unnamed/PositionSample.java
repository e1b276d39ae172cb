// Stand-in for a drag delta event: time and position (two floats packed, x high, y low).
package unnamed;

public final class PositionSample {
    public final long time;
    public final long position;

    public PositionSample(long time, long position) {
        this.time = time;
        this.position = position;
    }

    // Adds the positions per axis and keeps the later sample's time.
    public PositionSample plus(PositionSample other) {
        float x = Float.intBitsToFloat((int) (position >> 32)) + Float.intBitsToFloat((int) (other.position >> 32));
        float y = Float.intBitsToFloat((int) position) + Float.intBitsToFloat((int) other.position);
        return new PositionSample(other.time, (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL);
    }
}
