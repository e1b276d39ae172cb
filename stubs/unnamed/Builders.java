// Stand-in for kotlinx BuildersKt.launch$default.
package unnamed;

public final class Builders {
    /**
     * Start is always CoroutineStart.DEFAULT.
     */
    public static kotlinx.coroutines.Job launch(kotlinx.coroutines.CoroutineScope scope, kotlin.coroutines.CoroutineContext context, Object block, int mask) {
        return CoroutineLauncher.launch(scope, context, block, mask);
    }
}
