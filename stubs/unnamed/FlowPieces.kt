// Stand-ins for kotlinx Flow/FlowCollector as compiled (explicit continuations) and their wrappers.
package unnamed

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.StateFlow

interface FlowSink { fun emit(value: Any?, continuation: Continuation): Any? }

interface FlowSource { fun collect(sink: FlowSink, continuation: Continuation): Any? }

interface CollectableFlow { fun collect(collector: Any?, continuation: Continuation): Any? }

// kotlinx's SendingCollector: each emitted value is sent to the producer's channel.
class SendingCollector(private val producer: ProducerScope<Any?>) : FlowSink {
    override fun emit(value: Any?, continuation: Continuation): Any? = callSuspend(continuation) { producer.send(value) }
}

class StateFlowRef(@JvmField val flow: StateFlow<Any?>) : CollectableFlow {
    override fun collect(collector: Any?, continuation: Continuation): Any? = Flows.collect(flow, collector, continuation)
}
