/*
 * Moves a Dp Animatable to a target value, either snapping or animating with a spec picked from
 * the interaction effect that caused the change or, when there is none, from the effect implied by
 * the value it is leaving.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.ui.unit.Dp

suspend fun DimensionAnimator(animatable: Animatable<Dp, *>, target: Float, animate: Boolean, elevations: SizeConfig, incoming: Effect?) {
    // Already heading to this target, so a repeated call leaves any running animation alone.
    if (animatable.targetValue == Dp(target)) return
    if (!animate) {
        animatable.snapTo(Dp(target))
        return
    }
    // The target being left identifies the outgoing state, e.g. a target equal to fadeElevation
    // maps to FadeEffect and so to hoveredOutgoingSpec.
    val currentTarget = animatable.targetValue
    val outgoing = when {
        currentTarget == Dp(0f) -> WaitEffect(0L)
        currentTarget == Dp(elevations.fadeElevation) -> FadeEffect()
        currentTarget == Dp(0f) -> ShowEffect()
        else -> null
    }

    // The incoming effect picks the spec; otherwise the previous one does.
    val spec = when {
        incoming != null -> when (incoming) {
            is WaitEffect, is ClickEffect, is FadeEffect, is ShowEffect -> AnimationSpecs.incomingSpec
            else -> null
        }
        else -> when (outgoing) {
            is WaitEffect, is ClickEffect -> AnimationSpecs.outgoingSpec
            is FadeEffect -> AnimationSpecs.hoveredOutgoingSpec
            is ShowEffect -> AnimationSpecs.outgoingSpec
            else -> null
        }
    }
    when (spec) {
        // No matching effect type gives no spec, so the value jumps straight to the target.
        null -> animatable.snapTo(Dp(target))
        else -> animatable.animateTo(Dp(target), spec)
    }
}
