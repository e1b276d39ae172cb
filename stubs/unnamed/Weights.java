// Stand-in for RowScope.weight(1f).
package unnamed;

public final class Weights {
    public static Modifier fill() { return new WeightModifier(1f, true); }
}
