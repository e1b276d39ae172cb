/*
 * Base coroutine for restricted suspension. The constructor accepts a null continuation or one
 * whose context is EmptyContext and fails for any other context. getContext always returns
 * EmptyContext.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public abstract class RestrictedSuspensionCoroutine extends AbstractCoroutine {
    public RestrictedSuspensionCoroutine(Continuation continuation) {
        super(continuation);
        if (continuation == null || continuation.getContext() == EmptyContext.INSTANCE) {
            return;
        }
        Logger.fail("Coroutines with restricted suspension must have EmptyCoroutineContext");
        throw null;
    }

    @Override
    public final CoroutineContext getContext() {
        return EmptyContext.INSTANCE;
    }
}
