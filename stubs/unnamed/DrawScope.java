// Stand-in for Compose's ContentDrawScope as an indication sees it, with its ripple drawer.
package unnamed;

public class DrawScope extends ContentDrawingScope {
    public final RippleDrawer drawer;

    public DrawScope(CanvasDrawingScope canvasScope, Runnable content) {
        super(canvasScope, content);
        this.drawer = new RippleDrawer(canvasScope.size);
    }
}
