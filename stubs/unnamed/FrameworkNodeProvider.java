// Stand-in for Compose's accessibility node provider bound to its owner.
package unnamed;

public final class FrameworkNodeProvider {
    public final Object owner;

    public FrameworkNodeProvider(Object owner) {
        this.owner = owner;
    }
}
