// Stand-in for Compose's FocusEventModifierNode.
package unnamed;

public class FocusEventNode extends ModifierNode {
    public void refreshFocusEvent() {
    }
}
