// Stand-in for Compose's PathNode.QuadTo.
package unnamed;

public final class QuadTo extends PathSegment {
    public QuadTo(float x1, float y1, float x2, float y2) {
        super(1, x1, y1, x2, y2);
    }
}
