// Stand-in for the composition local that provides a coroutine scope.
package unnamed;

public final class ScopeKeys {
    public static final ValueKey SCOPE = new ValueKey("Scope");
}
