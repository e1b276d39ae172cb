// Stand-in for kotlinx CoroutineScopeKt.isActive(scope).
package unnamed;

public final class ScopeChecks {
    public static boolean isActive(kotlinx.coroutines.CoroutineScope scope) { return kotlinx.coroutines.CoroutineScopeKt.isActive(scope); }
}
