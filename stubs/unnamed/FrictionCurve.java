// Stand-in for a fling curve lambda; kind selects the variant.
package unnamed;

public final class FrictionCurve {
    public final int kind;

    public FrictionCurve(int kind) {
        this.kind = kind;
    }
}
