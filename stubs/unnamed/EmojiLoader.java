// Stand-in for AndroidX EmojiCompat: load state (0 loading, 1 ok, 2 failed, 3 not started) and waiting callbacks.
package unnamed;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class EmojiLoader {
    private static final EmojiLoader INSTANCE = new EmojiLoader();
    public final Object lock = new ReentrantReadWriteLock();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final List<FontLoadedCallback> callbacks = new ArrayList<>();
    /**
     * Never changes here; EmojiCompat updates it while loading.
     */
    private int state = 3;

    public static EmojiLoader get() {
        return INSTANCE;
    }

    public int getLoadState() {
        return state;
    }
}
