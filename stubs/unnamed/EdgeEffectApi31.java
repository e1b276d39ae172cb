// Stand-in for Compose's EdgeEffectCompat: the API 31 stretch calls, with the pre-31 fallback.
package unnamed;

import android.os.Build;
import android.widget.EdgeEffect;

public final class EdgeEffectApi31 {
    public static float onPullDistance(EdgeEffect effect, float delta, float displacement) {
        if (Build.VERSION.SDK_INT >= 31) return effect.onPullDistance(delta, displacement);
        effect.onPull(delta, displacement);
        return delta;
    }

    public static float getDistance(EdgeEffect effect) {
        return Build.VERSION.SDK_INT >= 31 ? effect.getDistance() : 0f;
    }
}
