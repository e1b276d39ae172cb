// Stand-in for a Compose UI node that has children.
package unnamed;

public class ContainerNode extends Node {
}
