// Stand-in for Compose's DrawTransform: the draw context it transforms.
package unnamed;

public final class DrawTransform {
    public final DrawContext drawContext;

    public DrawTransform(DrawContext drawContext) { this.drawContext = drawContext; }
}
