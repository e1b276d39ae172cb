// Stand-in for a kotlinx Channel used as an event stream: receive, iterate, emit (send) and view as a Flow.
package unnamed

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.receiveAsFlow

class EventChannel(private val channel: Channel<Any?> = Channel(Channel.UNLIMITED)) : ReceiveChannel<Any?> by channel {
    val flow get() = channel.receiveAsFlow()

    fun emit(value: Any?, continuation: Continuation): Any? {
        val send: suspend (Any?) -> Unit = channel::send
        return send.startCoroutineUninterceptedOrReturn(value, continuation)
    }
}
