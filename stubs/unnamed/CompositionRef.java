// Stand-in for Compose's Composition handle.
package unnamed;

public interface CompositionRef {
}
