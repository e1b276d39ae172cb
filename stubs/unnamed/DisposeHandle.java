// Stand-in for Compose's DisposableEffectResult: removes the observer or listener it registered.
package unnamed;

public final class DisposeHandle implements Handle {
    public final Object owner, listener, extra;
    public final int kind;

    public DisposeHandle(Object owner, Object listener, Object extra, int kind) {
        this.owner = owner;
        this.listener = listener;
        this.extra = extra;
        this.kind = kind;
    }

    @Override
    public void release() {
        if (kind == 0) ((LifecycleHost) owner).getLifecycle().removeObserver((LifecycleListener) listener);
        else ((ListenerRegistry) owner).unregister((RegisteredListener) listener);
    }
}
