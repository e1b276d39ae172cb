// Stand-in for Compose's internal animate(animation, startTime) loop and the Float helpers it is called with.
package unnamed

import androidx.compose.animation.core.Animation
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.AnimationVector3D
import androidx.compose.animation.core.TargetBasedAnimation
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.spring
import androidx.compose.runtime.withFrameNanos

typealias AnimVector = AnimationVector
typealias TargetAnimation<T, V> = TargetBasedAnimation<T, V>

@Suppress("UNCHECKED_CAST")
val floatConverter: TwoWayConverter<Float, AnimVector> = Float.VectorConverter as TwoWayConverter<Float, AnimVector>

fun defaultSpec(): AnimationSpec<Float> = spring()

/** A zero vector of the same size. */
fun AnimVector.newInstance(): AnimVector = when (this) {
    is AnimationVector1D -> AnimationVector1D(0f)
    is AnimationVector2D -> AnimationVector2D(0f, 0f)
    is AnimationVector3D -> AnimationVector3D(0f, 0f, 0f)
    else -> androidx.compose.animation.core.AnimationVector4D(0f, 0f, 0f, 0f)
}

/** Plays animation frame by frame (start time Long.MIN_VALUE = the first frame), writing track and calling back each frame. */
suspend fun <T, V : AnimationVector> runAnimation(track: AnimationTrack<T, V>, animation: Animation<T, V>, startTimeNanos: Long, callback: CallbackAdapter) {
    val start = if (startTimeNanos == Long.MIN_VALUE) withFrameNanos { it } else startTimeNanos
    do {
        val playTime = withFrameNanos { it } - start
        track.value = animation.getValueFromNanos(playTime)
        track.velocityVector = animation.getVelocityVectorFromNanos(playTime)
        callback.onFrame(track.value)
    } while (!animation.isFinishedFromNanos(playTime))
}
