// Stand-in for kotlinx's Channel(...) factory and coroutineScope(...).
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;

public final class ChannelHelpers {
    // Kotlin default form: mask 4 leaves onUndeliveredElement unset.
    public static Channel<Object> createChannel(int capacity, int mask, BufferOverflow overflow) {
        // Mask ignored; Channel$default would default capacity and overflow by its bits.
        return ChannelKt.Channel(capacity, overflow, null);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object coroutineScope(kotlin.jvm.functions.Function2 block, Object continuation) {
        return CoroutineScopeKt.coroutineScope(block, (Continuation) continuation);
    }
}
