// Stand-in for Compose's PathNode.RelativeVerticalTo.
package unnamed;

public final class RelativeVerticalTo extends PathSegment {
    public RelativeVerticalTo(float dy) {
        super(3, dy);
    }
}
