// Stand-in for Compose's Modifier.Node: attach state and its coroutine scope.
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public abstract class NodeBase {
    public boolean attached;
    private CoroutineScope scope;

    public void onAttach() {
    }

    public final CoroutineScope getCoroutineScope() {
        // Unlike Compose, this Main-dispatcher scope is never cancelled on detach.
        if (scope == null) scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().plus(SupervisorKt.SupervisorJob(null)));
        return scope;
    }
}
