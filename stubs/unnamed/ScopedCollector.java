// Stand-in for a kotlinx FlowCollector lambda that hands values to its owner within a scope.
package unnamed;

public final class ScopedCollector extends IndexedCollector {
    public final kotlinx.coroutines.CoroutineScope scope;

    public ScopedCollector(StateOwner owner, kotlinx.coroutines.CoroutineScope scope) {
        super(16, owner);
        this.scope = scope;
    }
}
