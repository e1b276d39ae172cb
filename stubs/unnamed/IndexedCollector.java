// Stand-in for kotlinx FlowCollector lambdas: hands each value to its target.
package unnamed;

import kotlin.coroutines.Continuation;

public class IndexedCollector implements kotlinx.coroutines.flow.FlowCollector<Object> {
    public final int kind;
    public final FlowTarget target;

    public IndexedCollector(int kind, FlowTarget target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object emit(Object value, Continuation<? super kotlin.Unit> continuation) {
        target.accept(value);
        return kotlin.Unit.INSTANCE;
    }
}
