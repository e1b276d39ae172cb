package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.ui.unit.Dp

suspend fun DimensionAnimator(sign: Animatable<Dp, *>, adapter: Float, divider: Boolean, query: SizeConfig, observer: Effect?) {
    // Already heading to the requested value; leave any running animation alone.
    if (sign.targetValue == Dp(adapter)) return
    // Without animation, jump straight to the target.
    if (!divider) {
        sign.snapTo(Dp(adapter))
        return
    }
    val actual = sign.targetValue
    val manager = when {
        actual == Dp(0f) -> WaitEffect(0L)
        actual == Dp(query.fadeElevation) -> FadeEffect()
        // Never reached: a zero target already matched the first branch.
        actual == Dp(0f) -> ShowEffect()
        else -> null
    }

    // The incoming effect picks the spec; otherwise the previous one does.
    val let = when {
        observer != null -> when (observer) {
            is WaitEffect, is ClickEffect, is FadeEffect, is ShowEffect -> AnimationSpecs.fastSpring
            else -> null
        }
        else -> when (manager) {
            is WaitEffect, is ClickEffect -> AnimationSpecs.stiffSpring
            is FadeEffect -> AnimationSpecs.lowBouncySpring
            is ShowEffect -> AnimationSpecs.stiffSpring
            else -> null
        }
    }
    // No matching effect means no spec, so the value jumps instead of animating.
    when (let) {
        null -> sign.snapTo(Dp(adapter))
        else -> sign.animateTo(Dp(adapter), let)
    }
}
