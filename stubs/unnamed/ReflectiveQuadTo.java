// Stand-in for Compose's PathNode.ReflectiveQuadTo.
package unnamed;

public final class ReflectiveQuadTo extends PathSegment {
    public ReflectiveQuadTo(float x, float y) {
        super(1, x, y);
    }
}
