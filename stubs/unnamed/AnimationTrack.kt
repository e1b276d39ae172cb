// Stand-in for Compose's AnimationState as the animate() loop writes it: current value and velocity vector.
package unnamed

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.TwoWayConverter

class AnimationTrack<T, V : AnimationVector>(val converter: TwoWayConverter<T, V>, var value: T, var velocityVector: V?)
