// Stand-in for a registry of listeners.
package unnamed;

public interface ListenerRegistry {
    void register(RegisteredListener listener);

    void unregister(RegisteredListener listener);
}
