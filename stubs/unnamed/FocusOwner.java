// Stand-in for Compose's FocusOwnerImpl: the root target and the active one.
package unnamed;

public class FocusOwner {
    public final FocusTarget rootTarget = new FocusTarget();
    public FocusTarget activeTarget;

    public FocusTarget getActiveTarget() {
        return activeTarget;
    }

    public void refreshRootFocus() {
        activeTarget = null;
    }
}
