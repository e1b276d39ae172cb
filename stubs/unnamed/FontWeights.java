// Stand-in for Compose's FontWeight.Bold.
package unnamed;

public final class FontWeights {
    public static final FontWeights bold = new FontWeights();
}
