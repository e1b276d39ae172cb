/*
 * Node that maps a provided rectangle into its own layout space and runs a suspending layout
 * block; localRectOf gives results only after onReset has marked the node ready.
 */
package unnamed;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class OverlayNode extends NodeBase implements RectResponder, Reset {
    public ViewResponder responder;
    public boolean ready;

    // Shifts the provided rectangle by the offset of the given coordinates inside this node
    public static final Rect localRectOf(OverlayNode node, LayoutCoordinates coords, Provider rectProvider) {
        // Returns null when the node is detached or not yet ready, when the given coordinates are
        // detached, or when the provider yields null.
        if (node.attached && node.ready) {
            LayoutCoordinates own = Animations.requireCoordinates(node);
            if (!coords.getInfo().attached) {
                coords = null;
            }
            if (coords != null) {
                Rect rect = (Rect) rectProvider.get();
                if (rect != null) {
                    Rect bounds = own.boundsIn(coords, false);
                    float left = bounds.left;
                    float top = bounds.top;
                    // Left goes into the high 32 bits and top into the low 32 bits; the mask drops
                    // sign extension from top's bits. For example, left 1.0f (0x3F800000) and top
                    // 0.0f pack to 0x3F80000000000000.
                    long packedLeft = Float.floatToRawIntBits(left);
                    return rect.withPacked(Float.floatToRawIntBits(top) & 0xffffffffL | packedLeft << 32);
                }
            }
        }
        return null;
    }

    @Override
    public final Object runSuspendedLayout(
            LayoutCoordinates coordinates,
            Provider rectProvider,
            Continuation continuation) {

        LayoutBlock layoutBlock = new LayoutBlock(this, coordinates, rectProvider, 1);
        LayoutSuspendingBlock block = new LayoutSuspendingBlock(this, coordinates, rectProvider, layoutBlock, null);

        Object runSuspended = MathUtils.runSuspended(block, continuation);
        // The suspended marker is passed up unchanged so the caller suspends; any finished result
        // is reported as Unit.
        if (runSuspended == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return runSuspended;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final void onReset(ResetSignal resetSignal) {
        // localRectOf returns null while ready is false.
        ready = true;
    }

    @Override public final boolean isClipped() { return false; }
}
