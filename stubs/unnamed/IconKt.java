// Stand-in for the weight(1f) modifier a row's title column takes.
package unnamed;

public final class IconKt {
    public static Modifier defaultModifier() { return Weights.fill(); }
}
