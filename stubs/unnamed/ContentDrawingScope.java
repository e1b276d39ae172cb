// Stand-in for Compose's ContentDrawScope: a DrawScope that can draw the modified content.
package unnamed;

public class ContentDrawingScope extends DrawingScope {
    public final CanvasDrawingScope canvasScope;
    public final Runnable content;

    public ContentDrawingScope(CanvasDrawingScope canvasScope, Runnable content) {
        super(canvasScope.canvas, canvasScope.density, canvasScope.size);
        this.canvasScope = canvasScope;
        this.content = content;
    }

    public void drawContent() { content.run(); }
}
