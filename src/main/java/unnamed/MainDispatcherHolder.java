/*
 * Picks the Delay for the main dispatcher once, at class load. DefaultDelay is used unless the
 * system property kotlinx.coroutines.main.delay is true. When it is true, the loaded main
 * UiDispatcher is used, with DefaultDelay again if none was loaded.
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;

public abstract class MainDispatcherHolder {
    public static final Delay MainDispatcher;

    static {
        int marker = SystemLimits.VALUE;
        String property = null;
        try {
            property = System.getProperty("kotlinx.coroutines.main.delay");
        }
        catch(SecurityException e) {
            // Property not readable; fall back to the default delay
        }

        Delay delay;
        // A missing property, or any text other than "true" (ignoring case), selects DefaultDelay.
        if(property != null ? !Boolean.parseBoolean(property) : true) {
            delay = DefaultDelay.INSTANCE;
        }
        else {
            CoroutineDispatcher defaultDispatcher = DispatcherDefaults.DEFAULT;
            UiDispatcher main = MainDispatcherLoader.dispatcher;
            delay = main;
            UiDispatcher immediate = main != null ? main.immediate : null;
            if(delay == null) {
                delay = DefaultDelay.INSTANCE;
            }
        }

        MainDispatcher = delay;
    }
}
