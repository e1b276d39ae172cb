package unnamed;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import kotlinx.coroutines.CoroutineScope;
import org.canadaverse.meshgangs.MainActivity;
import org.canadaverse.meshgangs.notifications.SignalInboxJobService;

// The signal-notification switch (the stored flag and the periodic inbox job go on and off together) and the activity's scope.
public final class ChannelProvider {
    /**
     * One fixed id: schedule replaces any earlier job with it, and cancel removes that same job.
     */
    private static final int JOB_ID = 5064500;

    public static void setSignalNotifications(Context context, boolean enabled) {
        // The flag is saved before the job changes; apply() writes it to disk asynchronously.
        context.getSharedPreferences("meshgangs_notifications", Context.MODE_PRIVATE).edit().putBoolean("enabled", enabled).apply();
        JobScheduler jobs = context.getSystemService(JobScheduler.class);
        // Disabling only cancels and schedules nothing.
        if (!enabled) {
            jobs.cancel(JOB_ID);
            return;
        }
        // Same job as after sign-in: any network, kept over reboot, every 15 minutes.
        jobs.schedule(new JobInfo.Builder(JOB_ID, new ComponentName(context, SignalInboxJobService.class))
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY).setPersisted(true).setPeriodic(900000L).build());
    }

    // Stand-in for AndroidX's lifecycleScope: the activity's own scope, cancelled in onDestroy.
    public static CoroutineScope lifecycleScope(MainActivity activity) {
        return activity.lifecycleScope;
    }
}
