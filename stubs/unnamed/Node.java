// Stand-in for a Compose UI node.
package unnamed;

public class Node {
}
