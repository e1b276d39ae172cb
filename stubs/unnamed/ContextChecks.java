// Stand-in for kotlinx JobKt.isActive(CoroutineContext).
package unnamed;

public final class ContextChecks {
    public static boolean isActive(kotlin.coroutines.CoroutineContext context) { return kotlinx.coroutines.JobKt.isActive(context); }
}
