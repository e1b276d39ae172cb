// Stand-in for Compose's PointerInputModifierNode.
package unnamed;

public interface PointerModifier {
    boolean getChecked();

    boolean getClickable();

    void onPointerEvent(PointerEvent event);
}
