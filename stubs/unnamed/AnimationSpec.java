// Stand-in for Compose's tween(durationMillis, easing) of a Dp elevation: the served TweenSpec, no delay.
package unnamed;

import androidx.compose.animation.core.AnimationVector;
import androidx.compose.animation.core.Easing;
import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.animation.core.TweenSpec;
import androidx.compose.animation.core.TwoWayConverter;
import androidx.compose.animation.core.VectorizedFiniteAnimationSpec;
import androidx.compose.ui.unit.Dp;

public final class AnimationSpec implements FiniteAnimationSpec<Dp> {
    public final TweenSpec<Dp> tween;

    public AnimationSpec(int durationMillis, Easing easing) {
        tween = new TweenSpec<>(durationMillis, 0, easing);
    }

    @Override
    public <V extends AnimationVector> VectorizedFiniteAnimationSpec<V> vectorize(TwoWayConverter<Dp, V> converter) {
        return tween.vectorize(converter);
    }
}
