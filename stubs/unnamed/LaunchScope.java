// Stand-in for kotlinx's CoroutineScope as the decompiled lambdas receive it.
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface LaunchScope {
    CoroutineContext context();
}
