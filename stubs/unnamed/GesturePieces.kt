// Stand-ins for Compose gesture/scroll/animation internals called with explicit continuations.
package unnamed

import androidx.compose.animation.core.Animatable
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

internal fun callSuspend(c: Continuation, block: suspend () -> Any?): Any? = block.startCoroutineUninterceptedOrReturn(c)

// MutatePriority
enum class InputPriority { Default, UserInput, PreventUserInput }

// Pixels per dp for drag thresholds.
class DragDensity(@JvmField val density: Float) {
    fun toPx(dp: Float) = dp * density
}

// A drag's pointer delta, packed as two floats.
class DragEvent(@JvmField val delta: Long)

// Channel of pointer events (Channel.receive with an explicit continuation).
class EventQueue(@JvmField val channel: Channel<Any?> = Channel(Channel.UNLIMITED)) {
    fun receive(c: Continuation): Any? = callSuspend(c) { channel.receive() }
}

// Scrollable's controller: scroll(priority, block) and nested-scroll dispatch of a packed offset.
abstract class ScrollHandler {
    abstract suspend fun performScroll(priority: InputPriority, block: suspend (Any?) -> Any?)
    abstract suspend fun performDispatch(offset: Long, fling: Boolean)
    fun scroll(priority: InputPriority, block: Function2<Any?, Any?, Any?>, c: Continuation): Any? =
        @Suppress("UNCHECKED_CAST") callSuspend(c) { performScroll(priority, block as suspend (Any?) -> Any?) }
    fun dispatchScroll(offset: Long, fling: Boolean, c: Continuation): Any? = callSuspend(c) { performDispatch(offset, fling) }
}

class ScrollHost(@JvmField val controller: ScrollHandler)
class ScrollNode(@JvmField val controller: ScrollHandler)

// A scroll offset (x in the high, y in the low 32 bits) and whether the axis is reversed.
class PackedOffset(@JvmField val packed: Long, @JvmField val reversed: Boolean)

// Draggable's event loop state.
abstract class DragTracker(@JvmField val density: DragDensity, @JvmField val scrollController: ScrollHandler) {
    @JvmField var job: Job? = null
    @JvmField val events = EventQueue()
    abstract suspend fun performEvent(controller: ScrollHandler, event: DragEvent, slop: Float, minimum: Float)
    fun handleEvent(controller: ScrollHandler, event: DragEvent, slop: Float, minimum: Float, c: Continuation): Any? =
        callSuspend(c) { performEvent(controller, event, slop, minimum) }
}

// Animatable<Float> with explicit-continuation animateTo.
class FloatAnimatable(initial: Float) {
    @JvmField val animatable = Animatable(initial)
    val currentValue: Float get() = animatable.value
    fun animateTo(target: Float, c: Continuation): Any? = callSuspend(c) { animatable.animateTo(target); Unit }

    companion object {
        @JvmStatic
        fun animateTo(a: FloatAnimatable, target: Float?, spec: AnimationSpecRef, c: Continuation): Any? =
            callSuspend(c) { a.animatable.animateTo(target!!, spec); Unit }
    }
}

class AnimatedHolder(@JvmField val animatable: Any?)

// Swipe-to-dismiss: the offset animation and the item's visibility.
class SwipeDismissState(@JvmField val visibility: Visibility) {
    @JvmField val offsetAnimation = FloatAnimatable(0f)
    class Visibility(@JvmField val visibleState: VisibleState)
    class VisibleState(@JvmField var visible: Boolean) {
        fun setValue(value: Boolean) { visible = value }
    }
}
