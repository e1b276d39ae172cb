// Stand-in for kotlinx's SafeCollector: the collector a flow body emits to, in the collecting context.
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class SafeCollector extends ContinuationImpl {
    public final FlowCollector collector;
    public final CoroutineContext context;

    public SafeCollector(FlowCollector collector, CoroutineContext context) {
        super(null);
        this.collector = collector;
        this.context = context;
    }

    @Override
    public CoroutineContext getContext() {
        return context;
    }

    @Override
    public Object invokeSuspend(Object result) {
        return result;
    }
}
