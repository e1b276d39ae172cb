/*
 * Holds four long values. Equality checks each one in order through LongValues.equal, and the hash
 * is a 31-based fold over all four.
 */
package unnamed;

public final class Quad {
    public final long first;
    public final long second;
    public final long third;
    public final long fourth;

    public Quad(long first, long second, long third, long fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        // Two Quads are equal only when all four pairs match under LongValues.equal, checked from
        // first to fourth and stopping at the first mismatch.
        if(other != null && other instanceof Quad) {
            long otherFirst = ((Quad)other).first;
            int unspecified = ColorValue.UNSPECIFIED;
            if(!LongValues.equal(this.first, otherFirst)) {
                return false;
            }

            if(!LongValues.equal(this.second, ((Quad)other).second)) {
                return false;
            }

            if(!LongValues.equal(this.third, ((Quad)other).third)) {
                return false;
            }

            if(!LongValues.equal(this.fourth, ((Quad)other).fourth)) {
                return false;
            }

            return true;
        }

        return false;
    }

    @Override
    public final int hashCode() {
        int unspecified = ColorValue.UNSPECIFIED;
        // first through third are folded with multiplier 31 via Strings.hashLong, then fourth's
        // hash is added unmultiplied. For example, first = 5 starts the fold at 5 × 31 = 155.
        return Long.hashCode(this.fourth) + Strings.hashLong(Strings.hashLong(Long.hashCode(this.first) * 0x1F, 0x1F, this.second), 0x1F, this.third);
    }
}
