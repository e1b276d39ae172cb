// Stand-in for Compose's geometry Rect.
package unnamed;

public record Bounds(float left, float top, float right, float bottom) {
    public Bounds intersect(Bounds o) {
        return new Bounds(Math.max(left, o.left), Math.max(top, o.top), Math.min(right, o.right), Math.min(bottom, o.bottom));
    }
}
