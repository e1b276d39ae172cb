/*
 * Robolectric tests of the signal-notification switch in MainActivity and of the periodic inbox
 * job it schedules under id 5064500. Before each test the user signs in, and the app, its
 * JobScheduler and the meshgangs_notifications preferences are captured. toggle taps the switch
 * and answers the POST_NOTIFICATIONS request. runJob clears the shade, runs the job and reads back
 * what it posted. localTime moves the JVM default zone so the job sees a chosen local time, and
 * restoreZone puts it back after each test. Tests check the server preference through
 * InboxStandIn, the pending job, the stored last_seen value and toasts.
 */
package org.canadaverse.meshgangs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.SharedPreferences;
import android.service.notification.StatusBarNotification;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import org.canadaverse.meshgangs.notifications.SignalInboxJobService;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import unnamed.ChannelProvider;
import unnamed.InboxStandIn;
import unnamed.StandIns;

@RunWith(RobolectricTestRunner.class)
public class SignalNotificationsTest {
	static final String PERMISSION = "android.permission.POST_NOTIFICATIONS";
	/**
	 * Captured when the test instance is made, before localTime changes the JVM-wide default, so
	 * restoreZone can put it back and later tests do not run on a shifted clock.
	 */
	final TimeZone zone = TimeZone.getDefault();
	ActivityController<MainActivity> controller;
	MeshGangsApp app;
	JobScheduler jobs;
	SharedPreferences prefs;

	@Before
	public void signIn() throws Exception {
		StandIns.start();
		// The counts the tests expect, such as last_seen 2 or signal 8, assume no inbox entries
		// carried over from another test.
		InboxStandIn.clear();
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		controller.get().login();
		AppConsole.settle();
		// Setup fails here, before any test body runs, if browsing after login does not succeed.
		assertTrue(AppConsole.browse(controller));
		AppConsole.settle();
		app = controller.get().getApp();
		jobs = app.getSystemService(JobScheduler.class);
		// Mode 0 is Context.MODE_PRIVATE; the tests read last_seen and enabled from this file.
		prefs = app.getSharedPreferences("meshgangs_notifications", 0);
	}

	@After
	public void restoreZone() {
		TimeZone.setDefault(zone);
	}

	/** Taps the switch; on Android 13+ turning on asks POST_NOTIFICATIONS, answered with allow (null: no answer). */
	MainActivity toggle(Boolean allow) throws Exception {
		MainActivity activity = controller.get();
		activity.toggleSignalNotifications();
		if (allow != null) {
			ShadowActivity.PermissionsRequest request = Shadows.shadowOf(activity).getLastRequestedPermission();
			// Turning on must ask for exactly POST_NOTIFICATIONS, under bluetoothLauncher's
			// request code, which the result call below passes back.
			assertEquals(PERMISSION, request.requestedPermissions[0]);
			assertEquals(activity.bluetoothLauncher.requestCode, request.requestCode);
			if (allow) {
				// Granted on the shadow app before the result is delivered, so permission checks
				// made while handling it already see the grant; a refusal grants nothing.
				Shadows.shadowOf(app).grantPermissions(PERMISSION);
			}
			// 0 and -1 are PackageManager.PERMISSION_GRANTED and PERMISSION_DENIED.
			activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {allow ? 0 : -1});
		}
		AppConsole.settle();
		return activity;
	}

	/** The signals in the order the inbox job posted them, as "title: text". */
	List<String> runJob() throws Exception {
		// Clearing first makes the list hold only this run's posts, so a second run with nothing
		// new returns an empty list.
		app.getSystemService(android.app.NotificationManager.class).cancelAll();
		// The same job id the tests look up with getPendingJob.
		SignalConsole.runJob(5064500);
		List<String> posted = new ArrayList<>();
		for (StatusBarNotification sbn : SignalConsole.notifications()) {
			Notification n = sbn.getNotification();
			assertEquals("meshgangs_signals", n.getChannelId());
			posted.add(n.extras.getCharSequence(Notification.EXTRA_TITLE) + ": " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
		}
		return posted;
	}

	static void localTime(int hour, int minute) {
		// Worked case: at 20:00 UTC now is 1200; for 12:00 the offset is floorMod(720 - 1200 +
		// 720, 1440) - 720 = -480, so the zone becomes UTC-08:00. The result stays within -720 to
		// 719 minutes, inside the range ZoneOffset allows.
		int now = LocalTime.now(ZoneOffset.UTC).toSecondOfDay() / 60;
		int offset = Math.floorMod(hour * 60 + minute - now + 720, 1440) - 720;
		TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofTotalSeconds(offset * 60)));
	}

	@Test
	public void turningOnAsksThePermissionSetsTheServerPreferenceAndSchedulesTheJob() throws Exception {
		// Both exist before turning on, and last_seen then reads 2, so enabling marks the current
		// inbox as seen and the job does not post these.
		InboxStandIn.add("Old", "seen before turning on");
		InboxStandIn.add("Older news", "also seen");
		MainActivity activity = toggle(true);

		assertEquals(Boolean.TRUE, InboxStandIn.enabled());
		JobInfo job = jobs.getPendingJob(5064500);
		assertEquals(SignalInboxJobService.class.getName(), job.getService().getClassName());
		assertTrue(job.isPeriodic());
		assertEquals(2L, prefs.getLong("last_seen", 0));
		assertTrue(activity.getState().signalNotifications);
		assertTrue(activity.getState().canNotify);
		assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Signal notifications enabled"));
	}

	@Test
	public void aRefusedPermissionLeavesThemOffWithTheMessage() throws Exception {
		MainActivity activity = toggle(false);

		assertEquals("Permission denied", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.getState().signalNotifications);
		// Null here, unlike the FALSE after turning off, shows the server preference was never
		// written.
		assertNull(jobs.getPendingJob(5064500));
		assertNull(InboxStandIn.enabled());

		// That answer went straight to the handler, so Android still counts the request open and answers a second one empty.
		ShadowToast.reset();
		activity.toggleSignalNotifications();
		AppConsole.settle();
		assertEquals("Permission denied", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.getState().signalNotifications);
	}

	@Test
	public void turningOffClearsTheServerPreferenceAndCancelsTheJob() throws Exception {
		toggle(true);
		// null: turning off asks for no permission, so no answer is delivered.
		MainActivity activity = toggle(null);

		assertNull(jobs.getPendingJob(5064500));
		// The default of true makes this fail if the key was never written, so it proves enabled
		// was stored as false.
		assertFalse(prefs.getBoolean("enabled", true));
		assertFalse(activity.getState().signalNotifications);
		assertEquals(Boolean.FALSE, InboxStandIn.enabled());
		assertEquals("Signal notifications disabled \u00b7 inbox remains on the website", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theJobPostsOnlyNewSignalsAtMostFourAndOpeningOneShowsIt() throws Exception {
		InboxStandIn.add("Seen", "before");
		toggle(true);
		// Seen is signal 1; these are signals 2 to 7, six new ones.
		for (int i = 2; i <= 7; i++) {
			InboxStandIn.add("Signal " + i, "Body " + i);
		}
		// Noon lies outside every quiet-hours preset used in the next test.
		localTime(12, 0);
		// Only four of the six are posted, the next run posts nothing and last_seen reaches 7, so
		// signals past the limit are marked seen and dropped, not kept for a later run.
		assertEquals(4, runJob().size());
		assertTrue(runJob().isEmpty());
		assertEquals(7L, prefs.getLong("last_seen", 0));

		InboxStandIn.add("Convoy spotted", "North gate, 3 radios");
		List<String> posted = runJob();
		assertEquals(List.of("Convoy spotted: North gate, 3 radios"), posted);
		SignalConsole.open(1, controller);
		AppConsole.settle();
		List<String> screen = AppConsole.screen(controller.get().getWindow().getDecorView(), new ArrayList<>());
		assertTrue(screen.toString(), screen.containsAll(List.of("Convoy spotted", "North gate, 3 radios", "[CLOSE SIGNAL]")));
		// Convoy spotted is the eighth signal added, hence the 8 at the end of the link.
		assertEquals("meshgangs://signals/8", controller.get().getState().selectedSignal.deepLink);
	}

	@Test
	public void quietHoursHoldSignalsBackAndThePresetsDiffer() throws Exception {
		toggle(true);
		InboxStandIn.add("Night raid", "held back");
		localTime(23, 30); // preset 0: 22:00-08:00
		assertTrue(runJob().isEmpty());
		// Held back yet counted: last_seen moves to 1, and no later run posts Night raid.
		assertEquals(1L, prefs.getLong("last_seen", 0));

		InboxStandIn.add("Dawn patrol", "posted");
		controller.get().cycleQuietHours(); // preset 1: 23:00-07:00
		localTime(7, 30);
		// 07:30 posts under this preset, though preset 0, quiet until 08:00, would hold it.
		assertEquals(List.of("Dawn patrol: posted"), runJob());
		InboxStandIn.add("Morning", "held back");
		localTime(6, 30);
		assertTrue(runJob().isEmpty());
		controller.get().cycleQuietHours(); // preset 2: off
		InboxStandIn.add("Midnight", "posted");
		localTime(0, 0);
		assertEquals(List.of("Midnight: posted"), runJob());
	}

	@Test
	public void theJobTurnsItselfOffWhenSignedOut() throws Exception {
		toggle(true);
		// Clearing the stored tokens signs the user out without going through the activity; the
		// job run below must notice it.
		app.auth().getStore().clearTokens();
		runJob();

		assertNull(jobs.getPendingJob(5064500));
		assertFalse(prefs.getBoolean("enabled", true));
	}
}
