// Stand-in for kotlin's BaseContinuationImpl/ContinuationImpl: a compiled suspend body resumed through resumeWith.
package unnamed;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

public abstract class ContinuationImpl extends ContinuationBase {
    public final Continuation<Object> completion;

    public ContinuationImpl(Continuation<Object> completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);

    @Override
    public CoroutineContext getContext() {
        return completion.getContext();
    }

    /**
     * Empty here, unlike kotlin's, which releases the intercepted continuation it cached.
     */
    public void releaseIntercepted() {
    }

    @Override
    public final void resumeRaw(Object value, Throwable exception) {
        Object result = exception != null ? ResultKt.createFailure(exception) : value;
        // Acts as its own intercepted continuation: resumes on the context's dispatcher when one is needed.
        CoroutineContext context = getContext();
        if (context.get(ContinuationInterceptor.Key) instanceof CoroutineDispatcher d && d.isDispatchNeeded(context)) {
            d.dispatch(context, () -> resume(result));
        } else {
            resume(result);
        }
    }

    private void resume(Object result) {
        ContinuationImpl current = this;
        while (true) {
            Continuation<Object> completion = current.completion;
            Object outcome;
            try {
                outcome = current.invokeSuspend(result);
                if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) return;
            } catch (Throwable e) {
                outcome = ResultKt.createFailure(e);
            }
            current.releaseIntercepted();
            // Unlike kotlin's loop, a completion that is kotlin's own BaseContinuationImpl gets
            // resumeWith here instead of being unrolled in place.
            if (!(completion instanceof ContinuationImpl next)) {
                completion.resumeWith(outcome);
                return;
            }
            current = next;
            result = outcome;
        }
    }
}
