/*
 * Path segment for a relative quadratic curve that holds two offset pairs, with value equality,
 * hashing and a text form over all four.
 */
package unnamed;

public final class RelativeQuadTo extends PathSegment {
    public final float dx1;
    public final float dy1;
    public final float dx2;
    public final float dy2;

    public RelativeQuadTo(float dx1, float dy1, float dx2, float dy2) {
        super(1);
        this.dx1 = dx1;
        this.dy1 = dy1;
        this.dx2 = dx2;
        this.dy2 = dy2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RelativeQuadTo)) {
            return false;
        }
        RelativeQuadTo other = (RelativeQuadTo) obj;
        // Unlike ==, Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f,
        // which matches Float.hashCode.
        if (Float.compare(dx1, other.dx1) != 0) {
            return false;
        }
        if (Float.compare(dy1, other.dy1) != 0) {
            return false;
        }
        if (Float.compare(dx2, other.dx2) != 0) {
            return false;
        }
        if (Float.compare(dy2, other.dy2) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hash chain: dx1 times 31, then dy1 and dx2 folded in through Strings.combineFloatHash
        // with multiplier 31, and dy2's hash added last.
        int hash = Float.hashCode(dx1) * 31;
        return Float.hashCode(dy2)
                + Strings.combineFloatHash(dx2,
                        Strings.combineFloatHash(dy1, hash, 31),
                        31);
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("RelativeQuadTo(dx1=");
        sb.append(dx1);
        sb.append(", dy1=");
        sb.append(dy1);
        sb.append(", dx2=");
        sb.append(dx2);
        sb.append(", dy2=");
        // Strings.appendFloatAndClose appends the last value and the closing parenthesis.
        return Strings.appendFloatAndClose(sb, dy2, ')');
    }
}
