// Stand-in for Compose's FocusTargetNode.
package unnamed;

public class FocusTarget {
    public final ModifierNode node = new ModifierNode();
    public boolean attached;
    public FocusState focusState = FocusState.Inactive;

    public FocusState getFocusState() {
        return focusState;
    }

    public void invalidateFocus() {
    }

    // Compose's requestFocus(focusDirection): true when focus was granted
    public Object requestFocus(int direction) {
        if (!attached) return false;
        focusState = FocusState.Active;
        return true;
    }
}
