/*
 * An event holding a long timestamp and a boolean flag, both fixed at construction.
 */
package unnamed;

public final class TimestampedEvent extends EventBase {
    public final long timestamp;
    public final boolean flag;

    public TimestampedEvent(long timestamp, boolean flag) {
        super();
        this.timestamp = timestamp;
        this.flag = flag;
    }
}
