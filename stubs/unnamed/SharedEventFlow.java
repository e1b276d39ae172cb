// Stand-in for kotlinx's SharedFlow.collect called from compiled code (never completes normally).
package unnamed;

import kotlin.coroutines.Continuation;

public final class SharedEventFlow {
    public static Object collect(Object flow, Object collector, Continuation<Object> continuation) {
        return Flows.collect(flow, collector, continuation);
    }
}
