// Stand-in for Compose's PathNode.HorizontalTo.
package unnamed;

public final class HorizontalTo extends PathSegment {
    public HorizontalTo(float x) {
        super(3, x);
    }
}
