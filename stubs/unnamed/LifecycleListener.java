// Stand-in for Compose's LifecycleEventEffect observer: target event, state flag and callback.
package unnamed;

public final class LifecycleListener {
    public final LifecycleTarget target;
    public final StateFlag flag;
    public final ObjectFunction onEvent;

    public LifecycleListener(LifecycleTarget target, StateFlag flag, ObjectFunction onEvent) {
        this.target = target;
        this.flag = flag;
        this.onEvent = onEvent;
    }
}
