package unnamed;

import kotlin.Unit;

/**
 * Draws the content first, then a border over it: a filled round rect, a fill clipped to exclude
 * the area inside the stroke width, or a stroke shrunk by half the stroke width.
 */
public final class BorderPainter implements ObjectFunction {
   public final boolean fillArea;
   public final Brush brush;
   public final long cornerRadius;
   public final float halfStroke;
   public final float strokeWidth;
   public final long topLeft;
   public final long borderSize;
   public final StrokeStyle borderStroke;

   public BorderPainter(boolean fillArea, ColorBrush brush, long cornerRadius, float halfStroke, float strokeWidth, long topLeft, long borderSize, StrokeStyle borderStroke) {
      this.fillArea = fillArea;
      this.brush = brush;
      this.cornerRadius = cornerRadius;
      this.halfStroke = halfStroke;
      this.strokeWidth = strokeWidth;
      this.topLeft = topLeft;
      this.borderSize = borderSize;
      this.borderStroke = borderStroke;
   }

   @Override
   public Object invoke(Object argument) {
      ContentDrawingScope drawScope = (ContentDrawingScope) argument;
      drawScope.drawContent();
      CanvasDrawingScope canvasScope = drawScope.canvasScope;
      boolean fillArea = this.fillArea;
      Brush brush = this.brush;
      long cornerRadius = this.cornerRadius;
      if (fillArea) {
         DrawingScope.drawRoundRect(drawScope, brush, 0L, 0L, cornerRadius, null, 246);
      } else {
         // The high 32 bits of cornerRadius are read as a float and compared with halfStroke.
         float cornerX = Float.intBitsToFloat((int) (cornerRadius >> 32));
         float halfStroke = this.halfStroke;
         if (cornerX < halfStroke) {
            // Clip away the inner area, then fill the whole shape
            float width = Float.intBitsToFloat((int) (canvasScope.getSize() >> 32));
            float strokeWidth = this.strokeWidth;
            float right = width - strokeWidth;
            float bottom = Float.intBitsToFloat((int) (canvasScope.getSize() & 0xffffffffL)) - strokeWidth;
            DrawContext context = canvasScope.drawContext;
            long previousSize = context.getSize();
            context.currentCanvas().save();
            // The finally block restores the canvas and its size even if drawing throws, so later
            // draws are not clipped.
            try {
               ((DrawTransform) context.transform).drawContext.currentCanvas().clipRect(strokeWidth, strokeWidth, right, bottom, 0);
               DrawingScope.drawRoundRect(drawScope, brush, 0L, 0L, cornerRadius, null, 246);
            } finally {
               context.currentCanvas().restore();
               context.setSize(previousSize);
            }
         } else {
            // Otherwise the shape is shrunk by halfStroke, then stroked at topLeft and borderSize
            // with borderStroke.
            long shrunk = Geometry.shrink(halfStroke, cornerRadius);
            DrawingScope.drawRoundRect(drawScope, brush, this.topLeft, this.borderSize, shrunk, this.borderStroke, 208);
         }
      }
      return Unit.INSTANCE;
   }
}
