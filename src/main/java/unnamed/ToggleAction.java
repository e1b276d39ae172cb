// Flips a boolean state (a section shown or hidden).
package unnamed;

public final class ToggleAction implements ClickAction {
    public final MutableState state;
    public ToggleAction(MutableState state, int variant) { this.state = state; }

    @Override
    public Object invoke() {
        // The state must hold a non-null Boolean; anything else throws on the cast or on unboxing.
        state.setValue(!(Boolean) state.getValue());
        return kotlin.Unit.INSTANCE;
    }
}
