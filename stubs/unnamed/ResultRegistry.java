// Stand-in for AndroidX ActivityResultRegistry: routes results by request code to registered callbacks.
package unnamed;

import android.content.Intent;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ResultRegistry {
    public final Map<Integer, String> keysByRequestCode = new HashMap<>();
    public final Map<String, CallbackEntry> callbacksByKey = new HashMap<>();
    public final Set<String> launchedKeys = new HashSet<>();
    public final Map<String, Object> pendingResults = new HashMap<>();
    public final Map<String, Object> parsedPendingResults = new HashMap<>();

    /**
     * Passes the raw Intent to the callback and ignores resultCode, unlike AndroidX, which parses
     * an ActivityResult through the contract.
     */
    public boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        String key = keysByRequestCode.get(requestCode);
        if (key == null) return false;
        CallbackEntry entry = callbacksByKey.get(key);
        if (entry != null && entry.callback != null && launchedKeys.remove(key)) {
            entry.callback.onResult(data);
        } else {
            parsedPendingResults.remove(key);
            pendingResults.put(key, data);
        }
        return true;
    }

    public void deliver(int requestCode, Object result) {
        new DeferredAction(requestCode, 0, this, new ImmediateResult(result)).run();
    }
}
