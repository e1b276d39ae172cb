// Stand-in for kotlinx's newCoroutineContext: the scope's context with the added one.
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class ContextHelpers {
    public static CoroutineContext newContext(CoroutineContext scope, CoroutineContext added, boolean isNew) {
        // No default dispatcher is added, unlike kotlinx, which adds one when none is set.
        return scope.plus(added);
    }
}
