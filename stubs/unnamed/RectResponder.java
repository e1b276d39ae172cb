// Stand-in for Compose's BringIntoViewModifierNode.
package unnamed;

import kotlin.coroutines.Continuation;

public interface RectResponder {
    Object runSuspendedLayout(LayoutCoordinates coordinates, Provider rectProvider, Continuation continuation);

    boolean isClipped();
}
