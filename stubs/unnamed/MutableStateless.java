// Stand-in for Compose's ModifierLocal-free composed modifier marker.
package unnamed;

public interface MutableStateless {
}
