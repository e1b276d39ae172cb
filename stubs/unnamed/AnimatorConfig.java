// Stand-in for Compose's DefaultFlingBehavior: the decay spec a fling animates with.
package unnamed;

import androidx.compose.animation.core.DecayAnimationSpec;

public final class AnimatorConfig {
    public final DecayAnimationSpec<Float> decaySpec;

    public AnimatorConfig(DecayAnimationSpec<Float> decaySpec) {
        this.decaySpec = decaySpec;
    }
}
