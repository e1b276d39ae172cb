// Stand-in for Compose's LaunchedEffectImpl: runs a suspend block while remembered, cancelled when forgotten.
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class EffectHandler {
    public final CoroutineContext context;
    public final Function2 block;
    Job job;

    public EffectHandler(CoroutineContext context, Function2 block) {
        this.context = context;
        this.block = block;
    }

    /**
     * Unlike Compose, a job still running is not cancelled before the new launch.
     */
    void start() {
        job = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(context), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, cont) -> block.invoke(scope, cont));
    }

    /**
     * Passes a null cause, unlike Compose's left-composition exception.
     */
    void cancel() {
        if (job != null) job.cancel(null);
    }
}
