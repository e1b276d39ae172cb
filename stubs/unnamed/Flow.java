// Stand-in for kotlinx's Flow as compiled: collect(collector, continuation).
package unnamed;

import kotlin.coroutines.Continuation;

public interface Flow {
    Object collect(FlowCollector collector, Continuation<Object> continuation);
}
