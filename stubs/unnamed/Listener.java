// Stand-in for a listener registered in a ListenerSet.
package unnamed;

public interface Listener {
}
