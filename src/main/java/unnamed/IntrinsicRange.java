/*
 * Value holder that pairs an intrinsics object with a start and end index, with equality, hashing
 * and a text form built from all three fields.
 */
package unnamed;

public final class IntrinsicRange {
    public final Intrinsics intrinsics;
    public final int startIndex;
    public final int endIndex;

    public IntrinsicRange(Intrinsics intrinsics, int startIndex, int endIndex) {
        this.intrinsics = intrinsics;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality needs the same intrinsics reference (identity, not equals) plus equal start and
        // end indices; comparing an object with itself short-circuits to true.
        if (this != obj) {
            if (obj instanceof IntrinsicRange) {
                IntrinsicRange other = (IntrinsicRange) obj;
                if (intrinsics == other.intrinsics) {
                    if (startIndex == other.startIndex) {
                        if (endIndex == other.endIndex) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash starts from intrinsics times 31, folds startIndex in through
        // Strings.combineIntHash, then adds endIndex's hash, so ranges that are equal also hash
        // alike.
        int i = intrinsics.hashCode() * 31;
        return Integer.hashCode(endIndex) + Strings.combineIntHash(startIndex, i, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ParagraphIntrinsicInfo(intrinsics=");
        sb.append(intrinsics);
        sb.append(", startIndex=");
        sb.append(startIndex);
        sb.append(", endIndex=");
        return Strings.appendIntAndClose(sb, endIndex, ')');
    }
}
