// Stand-in for the receiver of per-id responses (e.g. virtual view translation responses) delivered on the main thread.
package unnamed;

import android.util.LongSparseArray;

public interface DispatchState {
    void onResponses(LongSparseArray responses);
}
