// Stand-in for kotlinx's MainDispatcherFactory.
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class DispatcherFactory {
    /**
     * Takes no factory list and returns the already loaded Dispatchers.Main.
     */
    public CoroutineDispatcher createDispatcher() { return Dispatchers.getMain(); }
}
