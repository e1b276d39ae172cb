// Stand-in for kotlinx's Dispatchers.Default holder.
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class DispatchersHolder {
    public static final CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
}
