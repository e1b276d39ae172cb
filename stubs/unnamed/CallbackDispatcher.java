// Stand-in for EmojiCompat's ListenerDispatcher: tells callbacks the final load state.
package unnamed;

import java.util.List;

public final class CallbackDispatcher implements Runnable {
    public final List<FontLoadedCallback> callbacks;
    public final int loadState;
    public final Throwable error;

    public CallbackDispatcher(List<FontLoadedCallback> callbacks, int loadState, Throwable error) {
        this.callbacks = callbacks;
        this.loadState = loadState;
        this.error = error;
    }

    /**
     * Failure calls no onFailed, unlike EmojiCompat.
     */
    @Override
    public void run() {
        // state 2 (failed) leaves the states false
        if (loadState == 1) {
            for (FontLoadedCallback callback : callbacks) callback.onLoaded();
        }
    }
}
