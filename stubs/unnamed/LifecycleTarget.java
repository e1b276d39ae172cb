// Stand-in for the lifecycle event a LifecycleEventEffect waits for.
package unnamed;

public interface LifecycleTarget {
}
