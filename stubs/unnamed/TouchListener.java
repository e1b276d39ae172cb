// Stand-in for Compose's PointerInputModifier.
package unnamed;

public interface TouchListener {
}
