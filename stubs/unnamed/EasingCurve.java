// Stand-in for Compose's CubicBezierEasing(a, 0, c, 1).
package unnamed;

import androidx.compose.animation.core.CubicBezierEasing;
import androidx.compose.animation.core.Easing;

public final class EasingCurve implements Easing {
    public final CubicBezierEasing curve;

    public EasingCurve(float a, float c) {
        curve = new CubicBezierEasing(a, 0f, c, 1f);
    }

    @Override
    public float transform(float fraction) {
        return curve.transform(fraction);
    }
}
