// An event the activity handles on its action queue.
package unnamed;

import org.canadaverse.meshgangs.MainActivity;

public interface ActivityEvent {
    /**
     * Called by ActivityRunnable with the activity it was queued for.
     */
    void handle(MainActivity activity);
}
