// Stand-in for a Compose loader run on the main dispatcher.
package unnamed;

import kotlin.coroutines.Continuation;

public interface ContentLoader {
    Object load(LaunchScope scope, LoadRequest request, Continuation<Object> continuation);
}
