// Stand-in for the main-thread hop that hands a LongSparseArray of responses to its receiver.
package unnamed;

import android.util.LongSparseArray;

public final class SparseArrayDispatcher {
    public static void dispatch(DispatchState state, LongSparseArray responses) {
        state.onResponses(responses);
    }
}
