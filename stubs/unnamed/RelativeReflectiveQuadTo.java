// Stand-in for Compose's PathNode.RelativeReflectiveQuadTo.
package unnamed;

public final class RelativeReflectiveQuadTo extends PathSegment {
    public RelativeReflectiveQuadTo(float dx, float dy) {
        super(1, dx, dy);
    }
}
