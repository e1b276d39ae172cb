// Stand-in for Compose's SolidColor brush: one packed colour.
package unnamed;

import android.graphics.Paint;

public final class ColorBrush extends Brush {
    public final long color;

    public ColorBrush(long color) { this.color = color; }

    @Override
    public void applyTo(Paint paint) { paint.setColor(DrawingScope.argb(color)); }
}
