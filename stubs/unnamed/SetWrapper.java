// Stand-in for MutableScatterSet's MutableSetWrapper: a Set view over the scatter set.
package unnamed;

public final class SetWrapper {
    public final ScatterSet backing;

    public SetWrapper(ScatterSet backing) {
        this.backing = backing;
    }
}
