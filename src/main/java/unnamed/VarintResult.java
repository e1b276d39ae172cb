/*
 * A decoded varint's value and the offset just past its last byte.
 */
package unnamed;

public final class VarintResult {
    public final long value;
    public final int nextOffset;

    public VarintResult(long value, int nextOffset) {
        this.value = value;
        this.nextOffset = nextOffset;
    }
}
