// Stand-in for kotlinx's FlowCollector (emit(value, continuation) from Java).
package unnamed;

public interface FlowCollector extends kotlinx.coroutines.flow.FlowCollector<Object> {
}
