// Stand-in for Compose's MutableState inside animations: one readable/writable value.
package unnamed;

public final class ObservableValue {
    private volatile Object value;

    public ObservableValue(Object value) { this.value = value; }

    public Object getValue() { return value; }

    public void setValue(Object value) { this.value = value; }
}
