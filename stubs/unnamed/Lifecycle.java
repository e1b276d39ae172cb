// Stand-in for AndroidX Lifecycle: observers can be added and removed.
package unnamed;

public interface Lifecycle {
    void addObserver(LifecycleListener observer);

    void removeObserver(LifecycleListener observer);
}
