// Stand-in for kotlinx's ChannelFlow: its context, buffer capacity and overflow policy.
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.channels.BufferOverflow;

public abstract class ChannelFlowSource {
    public CoroutineContext context;
    public int capacity;
    public BufferOverflow overflow;

    // Sends the flow's values into the producer scope.
    public abstract Object collectTo(Object producerScope, Object continuation);
}
