// Stand-in for Compose's PathNode.RelativeLineTo.
package unnamed;

public final class RelativeLineTo extends PathSegment {
    public RelativeLineTo(float dx, float dy) {
        super(3, dx, dy);
    }
}
