// Stand-in for Compose's NodeChain: first and last modifier node of a layout node.
package unnamed;

public final class NodeChain {
    public ModifierNode head = new ModifierNode();
    public ModifierNode tail = head;
}
