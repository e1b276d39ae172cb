// Stand-in for the suspend block of bringChildIntoView: hands the rect to the node's responder.
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;

public final class LayoutSuspendingBlock implements Function2 {
    public final OverlayNode node;
    public final LayoutCoordinates coordinates;
    public final Provider rectProvider;
    public final LayoutBlock layoutBlock;

    public LayoutSuspendingBlock(OverlayNode node, LayoutCoordinates coordinates, Provider rectProvider, LayoutBlock layoutBlock, Continuation<?> completion) {
        this.node = node;
        this.coordinates = coordinates;
        this.rectProvider = rectProvider;
        this.layoutBlock = layoutBlock;
    }

    /** (scope, continuation) */
    @Override
    public Object invoke(Object scope, Object continuation) {
        return node.responder.bringChildIntoView(coordinates, layoutBlock, (Continuation<Object>) continuation);
    }
}
