// Stand-in for kotlinx's FlowCollector as a (value, continuation) function.
package unnamed;

import kotlin.coroutines.Continuation;

public interface Collector {
    Object invoke(Object value, Continuation continuation);
}
