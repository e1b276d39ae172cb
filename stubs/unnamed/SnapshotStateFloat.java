// Stand-in for Compose's mutableFloatStateOf: a float state; a change redraws the shown canvases.
package unnamed;

public final class SnapshotStateFloat extends MutableStateBase {
    public SnapshotStateFloat(float value) { super(value); }

    public float getFloatValue() { return (Float) value; }

    // The panel's clock: read only while drawing (ContinuationTask), as in Compose a change redraws and does not recompose.
    public void setFloatValue(float v) {
        value = v;
        Composer.redrawAll();
    }
}
