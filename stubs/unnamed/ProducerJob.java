// Stand-in for kotlinx's ProducerCoroutine: runs the producer in its context, closing the channel when it ends.
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.Channel;

/**
 * Cancelling the channel here leaves the job running; kotlinx's produce channel cancels its
 * producer when cancelled.
 */
public final class ProducerJob {
    public final CoroutineContext context;
    public final Channel<Object> channel;

    public ProducerJob(CoroutineContext context, Channel<Object> channel) {
        this.context = context;
        this.channel = channel;
    }

    public void start(CoroutineStart mode, Object receiver, kotlin.jvm.functions.Function2<Object, Object, Object> block) {
        Job job = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(context), EmptyCoroutineContext.INSTANCE, mode, (scope, c) -> block.invoke(receiver, c));
        job.invokeOnCompletion(cause -> {
            channel.close(cause);
            return Unit.INSTANCE;
        });
    }
}
