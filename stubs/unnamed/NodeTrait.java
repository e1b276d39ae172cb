// Stand-in for a Compose node trait: enabled, indirect, and the node itself.
package unnamed;

public interface NodeTrait {
    boolean isEnabled();

    boolean isIndirect();

    Object self();
}
