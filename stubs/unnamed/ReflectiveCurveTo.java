// Stand-in for Compose's PathNode.ReflectiveCurveTo.
package unnamed;

public final class ReflectiveCurveTo extends PathSegment {
    public ReflectiveCurveTo(float x1, float y1, float x2, float y2) {
        super(2, x1, y1, x2, y2);
    }
}
