// Stand-in for Compose's ScrollCaptureCallback on a semantics node: the node's semantics config and image capture.
package unnamed

import android.view.ScrollCaptureSession

class AppViewModel {
    class Config {
        val values = HashMap<Any?, Any?>()
        operator fun get(key: Any?): Any? = values[key]
    }
    class Node { val config = Config() }

    val node = Node()

    // The plain-view renderer draws no Compose layers, so there is nothing to capture.
    suspend fun captureImage(session: ScrollCaptureSession, bounds: IntBounds): IntBounds =
        throw UnsupportedOperationException("scroll capture is not supported by the plain-view renderer")
}

fun IntBounds.toAndroidRect() = android.graphics.Rect(left, top, right, bottom)
