// Stand-in for a drag node's state: pending samples, velocity and an update channel.
package unnamed;

import java.util.ArrayDeque;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;

public final class ProgressHolder {
    public final ArrayDeque<PositionSample> samples = new ArrayDeque<>();
    public final PlanarVelocity velocity = new PlanarVelocity();
    public final Channel<Object> updates = ChannelKt.Channel(Channel.UNLIMITED, BufferOverflow.SUSPEND, null);

    // Takes the oldest pending sample, null when none.
    public static PositionSample latestSample(ArrayDeque<PositionSample> samples) {
        return samples.poll();
    }
}
