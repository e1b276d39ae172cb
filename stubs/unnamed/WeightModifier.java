// Stand-in for Compose's LayoutWeightElement: share of the row/column's free space.
package unnamed;

public final class WeightModifier implements Modifier {
    public final float weight;
    public final boolean fill;
    public WeightModifier(float weight, boolean fill) { this.weight = weight; this.fill = fill; }
}
