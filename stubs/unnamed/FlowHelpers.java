// Stand-in for kotlinx's emitAllImpl: emits every element the producer sends.
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

public final class FlowHelpers {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object emitAllFrom(Object collector, ProducerJob job, boolean consume, Object continuation) {
        // consume is ignored; emitAll on a channel always cancels it afterwards.
        return FlowKt.emitAll((FlowCollector) collector, job.channel, (Continuation) continuation);
    }
}
