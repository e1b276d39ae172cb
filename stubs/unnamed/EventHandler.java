// Stand-in for a listener callback.
package unnamed;

public interface EventHandler {
}
