/*
 * Runs the scheduled inbox check as a coroutine on the IO dispatcher and leaves the job open until
 * SignalInboxCoroutine reports it finished.
 */
package org.canadaverse.meshgangs.notifications;

import android.app.job.JobParameters;
import android.app.job.JobService;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.SupervisorKt;
import unnamed.CoroutineLauncher;
import unnamed.SignalInboxCoroutine;

// The periodic inbox check (job 5064500); SignalInboxCoroutine's last case does the work and calls jobFinished.
public class SignalInboxJobService extends JobService {
    /**
     * The SupervisorJob keeps one failed check from cancelling the scope, so later jobs can still
     * launch in it.
     */
    private final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()));

    @Override
    public boolean onStartJob(JobParameters params) {
        CoroutineLauncher.launch(scope, null, new SignalInboxCoroutine(this, params, null, 13), 1);
        // Returning true tells the scheduler that the work continues after this method returns.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Cancels running checks but not the scope itself; returning true asks the scheduler to
        // retry the job later.
        JobKt.cancelChildren(scope.getCoroutineContext(), null);
        return true;
    }
}
