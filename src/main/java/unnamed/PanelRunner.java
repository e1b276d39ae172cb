/*
 * Indication node that draws its content and then overlays a full-size rectangle tinted from
 * ColorValue.baseColor. The pressed, hovered and focused flags are read at draw time. onAttach
 * launches a MultiStateContinuation, given this node, on the node's coroutine scope.
 */
package unnamed;

public final class PanelRunner extends NodeBase implements IndicationNode {
    public boolean pressed;
    public boolean hovered;
    public boolean focused;
    public final InteractionSource interactionSource;

    public PanelRunner(InteractionSource interactionSource) {
        this.interactionSource = interactionSource;
    }

    @Override
    public final void onDraw(DrawScope drawScope) {
        drawScope.drawContent();
        RippleDrawer rippleDrawer = drawScope.drawer;
        // Pressed takes precedence and uses alpha 0.3. Hovered and focused share alpha 0.1. With
        // none of the three set, only the content is drawn.
        if (this.pressed) {
            RippleDrawer.drawRect(drawScope, ColorValue.withAlpha(0.3f, ColorValue.baseColor), 0L, rippleDrawer.size(), 122);
        } else {
            if (this.hovered) {
                RippleDrawer.drawRect(drawScope, ColorValue.withAlpha(0.1f, ColorValue.baseColor), 0L, rippleDrawer.size(), 122);
            } else {
                if (!this.focused) {
                    return;
                }
                RippleDrawer.drawRect(drawScope, ColorValue.withAlpha(0.1f, ColorValue.baseColor), 0L, rippleDrawer.size(), 122);
            }
        }
    }

    @Override
    public final void onAttach() {
        CoroutineLauncher.launch(getCoroutineScope(), null, new MultiStateContinuation(this, null, 2), 3);
    }
}
