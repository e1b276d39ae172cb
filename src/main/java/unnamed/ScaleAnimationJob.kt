/*
 * Runs a decay fling that feeds each frame's movement to owner.scrollBy and returns the velocity
 * still left when the decay ends or is cut short. Speeds of at most 1 in magnitude skip the
 * animation and are returned as they are.
 */
package unnamed

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.animateDecay
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlin.math.abs

suspend fun ScaleAnimationJob(initialVelocity: Float, config: AnimatorConfig, owner: Owner): Float {
    when {
        abs(initialVelocity) > 1.0F -> {
            var velocityLeft = initialVelocity
            var lastValue = 0f
            val animationState = AnimationState(initialValue = 0f, initialVelocity = initialVelocity)
            try {
                animationState.animateDecay(config.decaySpec) {
                    // The animation starts at 0, so value is the total distance so far; values 0,
                    // 12, 20 give deltas of 12 and then 8.
                    val delta = value - lastValue
                    val consumed = owner.scrollBy(delta)
                    lastValue = value
                    velocityLeft = velocity
                    // The owner took less than it was given by over half a unit (e.g. delta 8,
                    // consumed 3), so the fling stops here.
                    if (abs(delta - consumed) > 0.5f) {
                        cancelAnimation()
                    }
                }
            } catch (_: CancellationException) {
                // Cancelled: a cancelled coroutine rethrows; otherwise report the velocity left at
                // that point.
                coroutineContext.ensureActive()
                // Velocity at the moment the decay was cancelled.
                velocityLeft = animationState.velocity
            }
            // When the decay finishes instead, this is the velocity seen on its last frame.
            return velocityLeft
        }
    }
    return initialVelocity
}
