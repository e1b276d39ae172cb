// Stand-in for Compose's BiasAlignment: horizontal and vertical bias in -1..1.
package unnamed;

public final class AlignmentValue {
    public final float horizontalBias, verticalBias;

    public AlignmentValue(float horizontalBias, float verticalBias) { this.horizontalBias = horizontalBias; this.verticalBias = verticalBias; }
}
