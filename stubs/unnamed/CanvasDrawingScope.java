// Stand-in for Compose's CanvasDrawScope: a DrawScope with its draw context.
package unnamed;

import android.graphics.Canvas;

public class CanvasDrawingScope extends DrawingScope {
    public DrawContext drawContext;

    public CanvasDrawingScope(Canvas canvas, float density, long size) { super(canvas, density, size); }
}
