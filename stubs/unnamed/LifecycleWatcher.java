// Stand-in for AndroidX's LifecycleObserver marker interface.
package unnamed;

public interface LifecycleWatcher {
}
