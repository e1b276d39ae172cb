package unnamed;

import kotlin.Unit;

/**
 * Draws the content first, then a shape over it: a filled round rect, a fill clipped to exclude
 * the inset area, or a stroke shrunk by threshold.
 */
public final class BorderPainter implements ObjectFunction {
   public final boolean filled;
   public final Brush brush;
   public final long color;
   public final float threshold;
   public final float inset;
   public final long cornerTopLeft;
   public final long cornerBottomRight;
   public final StrokeStyle stroke;

   public BorderPainter(boolean filled, ColorBrush brush, long color, float threshold, float inset, long cornerTopLeft, long cornerBottomRight, StrokeStyle stroke) {
      this.filled = filled;
      this.brush = brush;
      this.color = color;
      this.threshold = threshold;
      this.inset = inset;
      this.cornerTopLeft = cornerTopLeft;
      this.cornerBottomRight = cornerBottomRight;
      this.stroke = stroke;
   }

   @Override
   public Object invoke(Object argument) {
      ContentDrawingScope drawScope = (ContentDrawingScope) argument;
      drawScope.drawContent();
      CanvasDrawingScope canvasScope = drawScope.canvasScope;
      boolean filled = this.filled;
      Brush brush = this.brush;
      long color = this.color;
      if (filled) {
         DrawingScope.drawRoundRect(drawScope, brush, 0L, 0L, color, null, 246);
      } else {
         // The high 32 bits of color are read as a float and compared with threshold.
         float cornerX = Float.intBitsToFloat((int) (color >> 32));
         float threshold = this.threshold;
         if (cornerX < threshold) {
            // Clip away the inner area, then fill the whole shape
            float width = Float.intBitsToFloat((int) (canvasScope.getSize() >> 32));
            float inset = this.inset;
            float right = width - inset;
            float bottom = Float.intBitsToFloat((int) (canvasScope.getSize() & 0xffffffffL)) - inset;
            DrawContext context = canvasScope.drawContext;
            long previousSize = context.getSize();
            context.currentCanvas().save();
            // The finally block restores the canvas and its size even if drawing throws, so later
            // draws are not clipped.
            try {
               ((DrawContext) ((DrawTransform) context.transform).drawContext).currentCanvas().clipRect(inset, inset, right, bottom, 0);
               DrawingScope.drawRoundRect(drawScope, brush, 0L, 0L, color, null, 246);
            } finally {
               context.currentCanvas().restore();
               context.setSize(previousSize);
            }
         } else {
            // Otherwise the shape is shrunk by threshold, then stroked with the stored corners and
            // style.
            long shrunk = Geometry.shrink(threshold, color);
            DrawingScope.drawRoundRect(drawScope, brush, this.cornerTopLeft, this.cornerBottomRight, shrunk, this.stroke, 208);
         }
      }
      return Unit.INSTANCE;
   }
}
