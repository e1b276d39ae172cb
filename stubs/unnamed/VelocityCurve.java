// Stand-in for a fling curve lambda; kind selects the variant.
package unnamed;

public final class VelocityCurve {
    public final int kind;

    public VelocityCurve(int kind) {
        this.kind = kind;
    }
}
