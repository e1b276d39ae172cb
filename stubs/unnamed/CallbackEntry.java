// Stand-in for AndroidX activity-result's CallbackAndContract.
package unnamed;

public final class CallbackEntry {
    public final ResultCallback callback;

    public CallbackEntry(ResultCallback callback) {
        this.callback = callback;
    }
}
