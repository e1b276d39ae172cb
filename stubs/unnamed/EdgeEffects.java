// Stand-in for Compose's EdgeEffectWrapper: lazily created android EdgeEffects per edge, sized to the container.
package unnamed;

import android.content.Context;
import android.widget.EdgeEffect;

public final class EdgeEffects {
    public final Context context;
    public long size;
    public EdgeEffect topEdge, bottomEdge, leftEdge, rightEdge;
    public EdgeEffect topEdgeAlt, bottomEdgeAlt, leftEdgeAlt, rightEdgeAlt;

    public EdgeEffects(Context context, long size) {
        this.context = context;
        this.size = size;
    }

    public static boolean isShowing(EdgeEffect edge) {
        return edge != null && !edge.isFinished();
    }

    private EdgeEffect create(boolean vertical) {
        EdgeEffect e = new EdgeEffect(context);
        int w = (int) (size >> 32), h = (int) size;
        // Top and bottom take width first, left and right height first, as in updateSize.
        if (vertical) e.setSize(w, h); else e.setSize(h, w);
        return e;
    }

    public EdgeEffect topEffect() {
        if (topEdge == null) topEdge = create(true);
        return topEdge;
    }

    public EdgeEffect bottomEffect() {
        if (bottomEdge == null) bottomEdge = create(true);
        return bottomEdge;
    }

    public EdgeEffect leftEffect() {
        if (leftEdge == null) leftEdge = create(false);
        return leftEdge;
    }

    public EdgeEffect rightEffect() {
        if (rightEdge == null) rightEdge = create(false);
        return rightEdge;
    }
}
