// The queued task that lets the activity handle an event.
package unnamed;

import org.canadaverse.meshgangs.MainActivity;

public final class ActivityRunnable implements Runnable {
    public final ActivityEvent event;
    public final MainActivity activity;

    public ActivityRunnable(ActivityEvent event, MainActivity activity) {
        this.event = event;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Runs on whichever thread executes the runnable.
        event.handle(activity);
    }
}
