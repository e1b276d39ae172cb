// Stand-in for kotlin's BaseContinuationImpl under the decompiled name (base of RestrictedSuspensionCoroutine).
package unnamed;

import kotlin.coroutines.Continuation;

public abstract class AbstractCoroutine extends ContinuationImpl {
    public AbstractCoroutine(Continuation<Object> completion) {
        super(completion);
    }
}
