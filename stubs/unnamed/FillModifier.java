// Stand-in for Compose's FillElement: fill the parent's width (or size) by a fraction.
package unnamed;

public final class FillModifier implements Modifier {
    public final boolean both;
    public final float fraction;
    public FillModifier(boolean both, float fraction) { this.both = both; this.fraction = fraction; }
}
