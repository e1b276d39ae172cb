/*
 * Runs one deferred step chosen by variant. Variant 0 delivers an immediate result to a
 * ResultRegistry. Variant 1 reports an IntentSender send failure through the registry's normal
 * dispatch. Any other variant hands the payload to a ResultHost's dispatcher. Target and payload
 * are cast to the types that branch expects, so a mismatched pair throws ClassCastException when
 * run is called.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

public final class DeferredAction implements Runnable {
    public final int variant;
    public final Object target;
    public final int requestCode;
    public final Object payload;

    public DeferredAction(int requestCode, int variant, Object target, Object payload) {
        this.variant = variant;
        this.target = target;
        this.requestCode = requestCode;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int variant = this.variant;
        Object payload = this.payload;
        int requestCode = this.requestCode;
        Object target = this.target;
        switch(variant) {
            case 0: {
                ResultRegistry registry = (ResultRegistry)target;
                Object result = ((ImmediateResult)payload).value;
                // An unknown request code maps to no key, and the result is dropped without a
                // trace.
                String key = registry.keysByRequestCode.get(requestCode);
                if (key != null) {
                    CallbackEntry entry = registry.callbacksByKey.get(key);
                    if ((entry != null ? entry.callback : null) == null) {
                        // No live callback: keep the result until one is registered
                        registry.pendingResults.remove(key);
                        // Whatever pendingResults held for this key is removed first, so the key
                        // stays stored only in parsedPendingResults, holding this result.
                        registry.parsedPendingResults.put(key, result);
                    } else {
                        ResultCallback callback = entry.callback;
                        // remove returns true only if the key was marked as launched, so the
                        // callback fires at most once per launch, and a result for an unlaunched
                        // key is discarded.
                        if (registry.launchedKeys.remove(key)) {
                            callback.onResult(result);
                        }
                    }
                }
                return;
            }
            case 1: {
                ResultRegistry registry = (ResultRegistry)target;
                IntentSender.SendIntentException exception = (IntentSender.SendIntentException)payload;
                // The send failure goes back through the normal result path as RESULT_CANCELED,
                // with the exception in the contract's extra.
                registry.dispatchResult(requestCode, Activity.RESULT_CANCELED, new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", exception));
                return;
            }
            // Any other variant treats target as a ResultHost and passes the request code and
            // payload unchanged to its dispatcher.
            default: {
                ((ResultHost)target).dispatcher.deliver(requestCode, payload);
            }
        }
    }
}
