// Stand-in for the compiled suspend frame of SecureStore.collect: label, resume result and the saved collector.
package unnamed;

import kotlin.coroutines.Continuation;

public final class FlowCollectFrame extends ContinuationImpl {
    public final SecureStore owner;
    public int label;
    public Object result;
    public SafeCollector savedCollector;

    public FlowCollectFrame(SecureStore owner, ContinuationImpl completion) {
        super((Continuation<Object>) (Continuation) completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.collect(savedCollector.collector, this);
    }
}
