// Stand-in for a lazily created rectangle holder.
package unnamed;

import android.graphics.Rect;

public final class RectBuilder {
    public final Rect rect = new Rect();
}
