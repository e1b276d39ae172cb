package unnamed;

/**
 * Passes all drawing to its own DrawerHolder, with the arguments unchanged.
 */
public final class DrawLayer extends Predicates {

    public final DrawerHolder drawer = new DrawerHolder();

    public final void perform(
            NodeOps nodeOps,
            SlotWriter scope,
            RememberTracker contentFilter,
            Strategy drawFlags) {

        final DrawerHolder drawerHolder = this.drawer;
        drawerHolder.execute(nodeOps, scope, contentFilter, drawFlags);
    }
}
