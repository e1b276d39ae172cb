// Stand-in for Compose's AndroidUiFrameClock: the composition's frame clock, frames from the main thread's Choreographer.
package unnamed

import android.view.Choreographer
import androidx.compose.runtime.MonotonicFrameClock
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

object ChoreographerFrameClock : MonotonicFrameClock {
    override suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R = suspendCancellableCoroutine { c ->
        val choreographer = Choreographer.getInstance()
        val callback = Choreographer.FrameCallback { c.resume(onFrame(it)) }
        choreographer.postFrameCallback(callback)
        c.invokeOnCancellation { choreographer.removeFrameCallback(callback) }
    }
}
