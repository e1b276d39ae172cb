// Stand-in for a listener source that starts enabled (ListenerSet mode 1).
package unnamed;

public interface ActiveSource {
}
