// Stand-in for Compose's Modifier.Node base of small trait nodes.
package unnamed;

public abstract class Base {
}
