// Stand-in for Compose's focus manager holding the root focus target.
package unnamed;

public class FocusController {
    public final FocusTarget rootTarget = new FocusTarget();
}
