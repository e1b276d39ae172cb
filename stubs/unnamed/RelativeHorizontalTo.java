// Stand-in for Compose's PathNode.RelativeHorizontalTo.
package unnamed;

public final class RelativeHorizontalTo extends PathSegment {
    public RelativeHorizontalTo(float dx) {
        super(3, dx);
    }
}
