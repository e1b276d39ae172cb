// Stand-in for kotlinx-coroutines-android's HandlerDispatcher: the dispatcher continuations resume on.
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;

public class ThemeTokens {
    public final CoroutineDispatcher dispatcher;

    public ThemeTokens(CoroutineDispatcher dispatcher) { this.dispatcher = dispatcher; }
}
