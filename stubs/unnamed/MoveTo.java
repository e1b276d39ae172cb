// Stand-in for Compose's PathNode.MoveTo.
package unnamed;

public final class MoveTo extends PathSegment {
    public MoveTo(float x, float y) {
        super(3, x, y);
    }
}
