// Stand-in for a listener source that starts disabled (ListenerSet mode 0).
package unnamed;

public interface IdleSource {
}
