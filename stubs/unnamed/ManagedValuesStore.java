// Stand-in for Compose's RememberObserver holder that enters composition once.
package unnamed;

public final class ManagedValuesStore {
    public boolean isDisposed;
    public boolean isInComposition;

    public void enterComposition() {
    }
}
