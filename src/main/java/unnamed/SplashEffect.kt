// The splash's LaunchedEffect block: after a moment the splash closes itself.
package unnamed

import kotlinx.coroutines.delay

class SplashEffect(val sound: Boolean, val settings: Settings, val onDone: ObjectFactory, unused: Any?) : Function2<Any?, Any?, Any?> {
    private val body: suspend (Any?) -> Unit = {
        delay(if (settings.slowMode) 3500L else 2500L)
        onDone.create()
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? = (body as (Any?, Any?) -> Any?)(scope, completion)
}
