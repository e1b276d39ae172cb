/*
 * Pointer modifier node that reports its checked and clickable flags and passes every pointer
 * event straight to handler. checked and handler can be reassigned after construction, while
 * clickable is fixed.
 */
package unnamed;

public final class TouchHandlerNode extends NodeBase implements PointerModifier {
    public boolean checked;
    public final boolean clickable;
    public DelayedAction handler;

    public TouchHandlerNode(boolean checked, boolean clickable, DelayedAction handler) {
        this.checked = checked;
        this.clickable = clickable;
        this.handler = handler;
    }

    @Override
    public final boolean getChecked() {
        return this.checked;
    }

    @Override
    public final boolean getClickable() {
        return this.clickable;
    }

    @Override
    public final void onPointerEvent(PointerEvent pointerEvent) {
        this.handler.invoke(pointerEvent);
    }
}
