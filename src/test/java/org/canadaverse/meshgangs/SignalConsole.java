/*
 * Handles the console's "!" lines for signal notifications against Robolectric's system services.
 * runJob does for a pending job what the job scheduler would do. notifications reads what
 * NotificationManager is showing, and open replays a tap on one of them into the given activity
 * controller. Results are printed to standard output, not returned. Missing jobs or notifications
 * produce a message in parentheses instead of an exception.
 */
package org.canadaverse.meshgangs;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.Intent;
import android.service.notification.StatusBarNotification;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowJobService;
import unnamed.InboxStandIn;

/**
 * The start command's "!" lines for the signal notifications: run the scheduled inbox job once as the system
 * would (!job), list the posted notifications (!notifications), tap one (!open n), and put a signal in the
 * stand-in server's inbox (!signal title).
 */
final class SignalConsole {
	/**
	 * These are the command words matched by run's switch.
	 */
	static final java.util.List<String> COMMANDS = java.util.List.of("!job", "!notifications", "!open", "!signal");

	private SignalConsole() {
	}

	static void run(String line, ActivityController<MainActivity> controller) throws Exception {
		// Splits into at most two parts, so everything after the command word, spaces included, is
		// one argument and a signal title may contain spaces. An unlisted word falls through the
		// switch and does nothing.
		String[] words = line.split("\\s+", 2);
		String arg = words.length > 1 ? words[1] : "";
		switch (words[0]) {
			case "!job":
				// Runs the job scheduled under this fixed id; any other job is left alone.
				runJob(5064500);
				break;
			case "!notifications":
				StatusBarNotification[] posted = notifications();
				System.out.println("(" + posted.length + " notifications)");
				for (int i = 0; i < posted.length; i++) {
					Notification n = posted[i].getNotification();
					System.out.println((i + 1) + ". [" + n.getChannelId() + "] " + n.extras.getCharSequence(Notification.EXTRA_TITLE)
							+ " \u2014 " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
				}
				break;
			case "!open":
				// A missing or non-numeric number makes parseInt throw, and run passes that
				// exception on to its caller.
				open(Integer.parseInt(arg.trim()), controller);
				break;
			case "!signal":
				System.out.println("(the server's inbox now has signal " + InboxStandIn.add(arg, "Sent to your inbox: " + arg).get("id") + ": " + arg + ")");
				break;
		}
	}

	/** Starts the scheduled job's service as the system would and waits for it to call jobFinished. */
	static void runJob(int id) throws Exception {
		// getPendingJob returns null when nothing is scheduled under id, and the method reports
		// that and returns.
		JobInfo info = RuntimeEnvironment.getApplication().getSystemService(JobScheduler.class).getPendingJob(id);
		if (info == null) {
			System.out.println("(no job " + id + " scheduled)");
			return;
		}
		@SuppressWarnings("unchecked")
		JobService service = Robolectric.buildService((Class<? extends JobService>) Class.forName(info.getService().getClassName())).create().get();
		// The parameters carry the scheduled job's id, extras and clip data; every other argument
		// is null or false.
		JobParameters params = new JobParameters(null, null, id, info.getExtras(), info.getTransientExtras(), info.getClipData(),
				info.getClipGrantFlags(), false, false, false, null, null, null);
		service.onStartJob(params);
		ShadowJobService shadow = Shadows.shadowOf(service);
		// Settles up to 100 times and stops early once the service reports jobFinished. If it
		// never does, the job is printed as still running.
		for (int i = 0; i < 100 && !shadow.getIsJobFinished(); i++) {
			AppConsole.settle();
		}
		// A finished job that asked to be rescheduled is printed as failed with a retry.
		System.out.println("(job " + id + (shadow.getIsJobFinished() ? shadow.getIsRescheduleNeeded() ? " failed, retry asked)" : " finished)" : " still running)"));
	}

	static StatusBarNotification[] notifications() {
		return RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class).getActiveNotifications();
	}

	/** Taps notification n: sends its content intent, cancels it when it auto-cancels, and hands the started intent to the activity. */
	static void open(int n, ActivityController<MainActivity> controller) throws Exception {
		StatusBarNotification[] posted = notifications();
		// n is 1-based, matching the numbering that !notifications prints.
		if (n < 1 || n > posted.length) {
			System.out.println("(no notification " + n + ")");
			return;
		}
		Notification notification = posted[n - 1].getNotification();
		notification.contentIntent.send();
		// Cancels by the posted tag and id, as the system does when an auto-cancel notification is
		// tapped.
		if ((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0) {
			RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class).cancel(posted[n - 1].getTag(), posted[n - 1].getId());
		}
		Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// Only an intent aimed at MainActivity is delivered, through newIntent as for an activity
		// that is already running.
		if (started != null && started.getComponent() != null && started.getComponent().getClassName().equals(MainActivity.class.getName())) {
			controller.newIntent(started);
		}
	}
}
