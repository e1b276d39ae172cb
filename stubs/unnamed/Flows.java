// Stand-in for kotlinx's Flow.collect(collector) called from compiled code.
package unnamed;

import kotlin.coroutines.Continuation;

public final class Flows {
    @SuppressWarnings("unchecked")
    public static Object collect(Object flow, Object collector, Continuation<Object> continuation) {
        return ((kotlinx.coroutines.flow.Flow<Object>) flow).collect((kotlinx.coroutines.flow.FlowCollector<Object>) collector, continuation);
    }
}
