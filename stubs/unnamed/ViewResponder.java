// Stand-in for Compose's BringIntoViewResponder.
package unnamed;

import kotlin.coroutines.Continuation;

public interface ViewResponder {
    Object bringChildIntoView(LayoutCoordinates childCoordinates, Provider boundsProvider, Continuation<Object> continuation);
}
