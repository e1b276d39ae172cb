// Stand-in for Compose's DrawScope: draws packed colours, offsets and sizes on an android Canvas.
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

public class DrawingScope {
    public final Canvas canvas;
    public final float density;
    public final long size;

    public DrawingScope(Canvas canvas, float density, long size) {
        this.canvas = canvas;
        this.density = density;
        this.size = size;
    }

    public float toPx(float dp) { return dp * density; }

    public long getSize() { return size; }

    /** Packed Compose sRGB colour (argb in the high 32 bits) to an android colour int. */
    static int argb(long color) { return (int) (color >>> 32); }

    static float x(long packed) { return Float.intBitsToFloat((int) (packed >> 32)); }

    static float y(long packed) { return Float.intBitsToFloat((int) packed); }

    /**
     * Unlike Compose's DrawScope, there is no alpha, colour filter or blend mode, and strokes set
     * only width and miter, not cap or join.
     */
    static Paint paint(long color, StrokeStyle stroke) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(argb(color));
        if (stroke != null) {
            p.setStyle(Paint.Style.STROKE);
            p.setStrokeWidth(stroke.width);
            p.setStrokeMiter(stroke.miter);
        }
        return p;
    }

    public void drawLine(long color, long start, long end, float strokeWidth) {
        Paint p = paint(color, null);
        p.setStrokeWidth(strokeWidth);
        canvas.drawLine(x(start), y(start), x(end), y(end), p);
    }

    public void drawPath(PathHandle path, long color, StrokeStyle stroke) { canvas.drawPath(path.path, paint(color, stroke)); }

    /** mask bit 2 set: centre defaults to the middle of the area. */
    public static void drawCircle(DrawingScope s, long color, float radius, long center, int mask) {
        float cx = (mask & 4) != 0 ? x(s.size) / 2 : x(center), cy = (mask & 4) != 0 ? y(s.size) / 2 : y(center);
        s.canvas.drawCircle(cx, cy, radius, paint(color, null));
    }

    /** mask bit 1: topLeft is zero; bit 2: size is the rest of the area. */
    public static void drawRect(DrawingScope s, long color, long topLeft, long size, int mask) {
        float l = (mask & 2) != 0 ? 0 : x(topLeft), t = (mask & 2) != 0 ? 0 : y(topLeft);
        float w = (mask & 4) != 0 ? x(s.size) - l : x(size), h = (mask & 4) != 0 ? y(s.size) - t : y(size);
        s.canvas.drawRect(l, t, l + w, t + h, paint(color, null));
    }

    /** Same defaults as drawRect; cornerRadius packs x and y radii. */
    public static void drawRoundRect(DrawingScope s, Brush brush, long topLeft, long size, long cornerRadius, StrokeStyle stroke, int mask) {
        float l = (mask & 2) != 0 ? 0 : x(topLeft), t = (mask & 2) != 0 ? 0 : y(topLeft);
        float w = (mask & 4) != 0 ? x(s.size) - l : x(size), h = (mask & 4) != 0 ? y(s.size) - t : y(size);
        Paint p = paint(0, stroke);
        brush.applyTo(p);
        s.canvas.drawRoundRect(l, t, l + w, t + h, x(cornerRadius), y(cornerRadius), p);
    }
}
