// Stand-in for Compose's ImmutableBooleanState.
package unnamed;

public final class FixedState implements androidx.compose.runtime.State<Object> {
    public final boolean value;

    public FixedState(boolean value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value;
    }
}
