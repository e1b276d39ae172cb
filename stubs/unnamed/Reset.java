// Stand-in for Compose's LayoutAwareModifierNode placement callback.
package unnamed;

public interface Reset {
    void onReset(ResetSignal signal);
}
