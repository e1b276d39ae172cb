// Stand-in for kotlinx's ChannelIterator over a receive channel.
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.channels.ChannelIterator;
import kotlinx.coroutines.channels.ReceiveChannel;

public final class ChannelCursor {
    private final ChannelIterator<Object> iterator;

    public ChannelCursor(ReceiveChannel<Object> channel) {
        iterator = channel.iterator();
    }

    // The continuation is untyped so Kotlin callers pass theirs by hand.
    @SuppressWarnings("unchecked")
    public Object hasNext(Object continuation) {
        return iterator.hasNext((Continuation<? super Boolean>) continuation);
    }

    public Object next() {
        return iterator.next();
    }
}
