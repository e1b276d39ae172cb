// Stand-in for Compose's FontFamily.
package unnamed;

public final class TypeFace {
}
