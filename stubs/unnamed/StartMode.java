// Stand-in for kotlinx's CoroutineStart.
package unnamed;

import kotlinx.coroutines.CoroutineStart;

public final class StartMode {
    public static final CoroutineStart ATOMIC = CoroutineStart.ATOMIC;
}
