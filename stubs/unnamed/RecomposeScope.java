// Stand-in for Compose's RecomposeScope: holds the lambda that would rerun one restart group.
package unnamed;

public final class RecomposeScope {
    public Object updater;
}
