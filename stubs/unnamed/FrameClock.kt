// Stand-in for Compose's AndroidUiFrameClock: the composition's frame clock, a frame every 16 ms on the main thread.
package unnamed

import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.MonotonicFrameClock
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

object FrameClock : MonotonicFrameClock {
    override suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R = suspendCancellableCoroutine { c ->
        val main = Handler(Looper.getMainLooper())
        // An exception from onFrame escapes here instead of reaching the caller.
        val frame = Runnable { c.resume(onFrame(System.nanoTime())) }
        main.postDelayed(frame, 16)
        c.invokeOnCancellation { main.removeCallbacks(frame) }
    }
}
