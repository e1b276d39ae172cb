// Stand-in for Compose's border modifier element (width in dp, brush, shape).
package unnamed;

public final class OutlineElement implements Modifier {
    public final float width;
    public final SolidBrush brush;
    public final Shape shape;
    public OutlineElement(float width, SolidBrush brush, Shape shape) { this.width = width; this.brush = brush; this.shape = shape; }
}
