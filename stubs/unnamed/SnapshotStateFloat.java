// Stand-in for Compose's mutableFloatStateOf: a float state.
package unnamed;

public final class SnapshotStateFloat extends MutableStateBase {
    public SnapshotStateFloat(float value) { super(value); }

    public float getFloatValue() { return (Float) value; }

    public void setFloatValue(float v) { setValue(v); }
}
