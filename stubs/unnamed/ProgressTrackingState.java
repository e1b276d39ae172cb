// Stand-in for Compose's DefaultScrollableState: in-progress flag, mutation mutex and scroll scope.
package unnamed;

import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

public abstract class ProgressTrackingState {
    public final MutableState inProgress = new MutableStateBase(false);
    public final Mutex mutex = MutexKt.Mutex(false);
    public Object scrollScope;
}
