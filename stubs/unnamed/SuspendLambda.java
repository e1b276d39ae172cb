// Stand-in for kotlin's SuspendLambda: subclasses implement FunctionN.invoke as create(completion, receiver).invokeSuspend(Unit).
package unnamed;

import kotlin.coroutines.Continuation;

public abstract class SuspendLambda extends ContinuationImpl {
    public final int arity;

    public SuspendLambda(int arity, Continuation<Object> completion) {
        super(completion);
        this.arity = arity;
    }

    public abstract Continuation<Object> create(Continuation<Object> completion, Object value);
}
