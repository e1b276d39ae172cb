// Stand-in for Compose's PathNode.ArcTo.
package unnamed;

public final class ArcTo extends PathSegment {
    public ArcTo(float rx, float ry, float theta, boolean large, boolean sweep, float x, float y) {
        super(3, rx, ry, theta, large ? 1 : 0, sweep ? 1 : 0, x, y);
    }
}
