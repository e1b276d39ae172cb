// Stand-in for kotlinx-coroutines-android's HandlerDispatcher: the dispatcher continuations resume on.
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;

public class HandlerDispatcher {
    public final CoroutineDispatcher dispatcher;

    public HandlerDispatcher(CoroutineDispatcher dispatcher) { this.dispatcher = dispatcher; }
}
