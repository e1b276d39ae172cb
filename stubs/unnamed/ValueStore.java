// Stand-in for a Compose value slot: holds one current value.
package unnamed;

public final class ValueStore {
    public Object current;

    public ValueStore() {
    }

    public ValueStore(Object current) {
        this.current = current;
    }
}
