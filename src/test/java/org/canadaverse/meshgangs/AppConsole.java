/*
 * Drives the app from a text script. run() reads lines from standard input and sends SignalConsole
 * words to SignalConsole, lines starting with ! to command(), and anything else to a button tap.
 * After each action, print() settles the main looper and the started services, then prints the
 * visible views, any new permission request, the latest Toast and any clipboard change. After a
 * tap, browse() opens the URLs the app launched, and services() starts and stops PatrolService the
 * way the system would. Static fields carry state between calls: the running service controller,
 * the start counter, the shown activity, the last reported request and the last clipboard text.
 */
package org.canadaverse.meshgangs;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.canadaverse.meshgangs.patrol.PatrolService;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import android.os.Looper;
import java.time.Duration;
import unnamed.LocalServer;
import unnamed.RadioStandIn;
import unnamed.StandIns;

/**
 * The start command: runs MainActivity under Robolectric (the app's host here), prints the screen
 * as text, then taps the button named on each line of standard input and prints the screen again.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real drawing, for !screenshot
@Config(qualifiers = "w360dp-h780dp-xhdpi") // a phone-sized screen
public class AppConsole {

	/**
	 * Runs this class through JUnit so it can start from a plain main method. Failure traces go to
	 * standard error, and the exit code is 0 only when the run succeeded.
	 */
	public static void main(String[] args) {
		org.junit.runner.Result result = JUnitCore.runClasses(AppConsole.class);
		result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	/** Visible texts in order; buttons as [label]. */
	static List<String> screen(View view, List<String> out) {
		// A view that is INVISIBLE or GONE is skipped together with its whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return out;
		}
		// Button is tested before TextView because Button extends TextView; in the other order,
		// buttons would print without brackets.
		if (view instanceof Button) {
			out.add("[" + ((Button) view).getText() + "]");
		} else if (view instanceof TextView) {
			out.add(((TextView) view).getText().toString());
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				screen(group.getChildAt(i), out);
			}
		}
		return out;
	}

	static Button find(View view, String label) {
		// The search is depth-first and returns the first Button whose trimmed text equals label
		// exactly. isShown also requires every ancestor to be visible. The method returns null
		// when nothing matches.
		if (view instanceof Button && ((Button) view).getText().toString().trim().equals(label) && view.isShown()) {
			return (Button) view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				Button found = find(group.getChildAt(i), label);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Lets the app's main-thread work and background requests settle, about four seconds of app time. */
	static void settle() throws InterruptedException {
		// 20 rounds of 200 ms of looper time give the four seconds. The real 50 ms sleep lets
		// background threads make progress, because idleFor only advances the main looper's clock.
		for (int i = 0; i < 20; i++) {
			services();
			Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			Thread.sleep(50);
		}
	}

	static ServiceController<PatrolService> patrolService;
	static int startId;

	/** Plays the system for started services: one PatrolService, created on its first start, handed each start, destroyed once it stops itself. */
	static void services() {
		// A controller bound to an Application other than the current one is dropped, so the next
		// start builds a new service.
		if (patrolService != null && patrolService.get().getApplication() != RuntimeEnvironment.getApplication()) {
			patrolService = null; // left from an earlier test's app
		}
		// Drains every queued start intent in order. The first one creates the service, and each
		// one, including the first, is delivered through startCommand with a fresh, increasing
		// startId.
		for (Intent started; (started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
			if (patrolService == null) {
				patrolService = Robolectric.buildService(PatrolService.class, started).create();
			}
			patrolService.withIntent(started).startCommand(0, ++startId);
		}
		// This check runs after the starts, so a service that stopped itself during those commands
		// is destroyed in this same call, and a later start creates a new one.
		if (patrolService != null && Shadows.shadowOf(patrolService.get()).isStoppedBySelf()) {
			patrolService.destroy();
			patrolService = null;
		}
	}

	/**
	 * The last clipboard text printed; print() reports the clipboard only when it differs from
	 * this.
	 */
	private static String clipboard;

	static void print(View root) throws InterruptedException {
		settle();
		System.out.println("---- screen ----");
		for (String line : screen(root, new ArrayList<>())) {
			System.out.println(line);
		}
		// Requests are read from the activity that run() started. Each request is announced once,
		// by comparing its identity with the last one printed.
		ShadowActivity.PermissionsRequest request = shown == null ? null : Shadows.shadowOf(shown).getLastRequestedPermission();
		if (request != null && request != asked) {
			asked = request;
			System.out.println("(system asks for " + String.join(", ", request.requestedPermissions) + ": answer !allow or !deny)");
		}
		// MainActivity.showStatus is a Toast: the latest one since the last print.
		if (ShadowToast.getLatestToast() != null) {
			System.out.println("(status) " + ShadowToast.getTextOfLatestToast());
			// Clearing the recorded toasts stops the same toast from being printed again on the
			// next print.
			ShadowToast.reset();
		}
		// What the app put on the clipboard, when it changed.
		ClipData clip = root.getContext().getSystemService(ClipboardManager.class).getPrimaryClip();
		// Only the first clip item's text is read.
		String copied = clip == null ? null : String.valueOf(clip.getItemAt(0).getText());
		if (copied != null && !copied.equals(clipboard)) {
			clipboard = copied;
			// Newlines become " | " so the clip prints on one line.
			System.out.println("(clipboard) " + copied.replace("\n", " | "));
		}
	}

	/**
	 * Plays the browser: prints each URL the app opened; one the local sign-in stand-in serves is fetched
	 * and its redirect (Location) handed back to the activity the manifest resolves it to.
	 */
	static boolean browse(ActivityController<MainActivity> controller) throws IOException {
		boolean returned = false;
		// Drains every activity the app started since the last call; only ACTION_VIEW intents that
		// carry data count as opened URLs.
		for (Intent opened; (opened = Shadows.shadowOf(controller.get()).getNextStartedActivity()) != null; ) {
			String url = Intent.ACTION_VIEW.equals(opened.getAction()) ? opened.getDataString() : null;
			if (url == null) {
				continue;
			}
			System.out.println("(browser opens " + url + ")");
			// URLs outside the local server's base URL are only printed, not fetched.
			if (!url.startsWith(LocalServer.baseUrl() + "/")) {
				continue;
			}
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			// Redirects are not followed, so the Location header of the first response can be
			// read; getHeaderField sends the request.
			connection.setInstanceFollowRedirects(false);
			String location = connection.getHeaderField("Location");
			connection.disconnect();
			if (location == null) {
				continue;
			}
			System.out.println("(browser is sent to " + location + ")");
			// The redirect is resolved like a link from a browser: with the BROWSABLE category,
			// and matched against the manifest's intent filters by the package manager.
			Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse(location)).addCategory(Intent.CATEGORY_BROWSABLE);
			ResolveInfo target = controller.get().getPackageManager().resolveActivity(back, 0);
			// The redirect is handed over through newIntent only when it resolves to MainActivity.
			// Otherwise it is printed and nothing else happens.
			if (target != null && target.activityInfo.name.equals(MainActivity.class.getName())) {
				controller.newIntent(back);
				returned = true;
			}
		}
		return returned;
	}

	/** `!gps <lat> <lng>`: a GPS fix (5 m) through the location shadow; `!wait <seconds>`: app time passes. */
	static void device(String[] words) throws InterruptedException {
		// words come from splitting the line on whitespace. A missing or non-numeric argument
		// throws and ends the run.
		if (words[0].equals("!gps")) {
			Location fix = new Location(LocationManager.GPS_PROVIDER);
			fix.setLatitude(Double.parseDouble(words[1]));
			fix.setLongitude(Double.parseDouble(words[2]));
			fix.setAccuracy(5f);
			// Both the wall-clock time and the elapsed-realtime time of the fix are set to the
			// current clock values.
			fix.setTime(System.currentTimeMillis());
			fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
			Shadows.shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(fix);
		} else {
			// The wait advances in 500 ms slices; for example, !wait 3 gives six looper steps.
			// services() runs before each slice so services started in the meantime get their
			// commands. Zero or negative seconds do nothing.
			for (long ms = Long.parseLong(words[1]) * 1000; ms > 0; ms -= 500) {
				services();
				Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(500, ms)));
				Thread.sleep(50);
			}
		}
	}

	/**
	 * The last permission request that print() announced, compared by reference so each request is
	 * reported only once.
	 */
	private static ShadowActivity.PermissionsRequest asked;
	/**
	 * The activity run() started. print() reads permission requests from it, and while it is null,
	 * none are reported.
	 */
	private static MainActivity shown;

	/**
	 * Lines that are not buttons: `!allow` / `!deny` answer the app's permission request as the system
	 * dialog would; `!hear <text>` makes the stand-in radio deliver a packet with that text;
	 * `!pick meshcore|meshtastic|relay` sets the radio the system's companion chooser picks next.
	 */
	static void command(MainActivity activity, String line) throws InterruptedException {
		// This is read before the branches: !allow or !deny with no recorded request falls through
		// to the unknown-command message.
		ShadowActivity.PermissionsRequest request = Shadows.shadowOf(activity).getLastRequestedPermission();
		if (line.startsWith("!hear ")) {
			System.out.println(RadioStandIn.hear(line.substring(6)) ? "(the radio hears a packet)" : "(no radio connected)");
		} else if (line.matches("!pick (meshcore|meshtastic|relay)")) {
			// substring(6) drops "!pick ", which leaves only the radio name.
			String radio = line.substring(6);
			RadioStandIn.offer(radio.equals("meshcore") ? RadioStandIn.MESHCORE_ADDRESS
					: radio.equals("meshtastic") ? RadioStandIn.MESHTASTIC_ADDRESS : RadioStandIn.RELAY_ADDRESS);
			System.out.println("(the system's companion chooser will pick the " + radio + " radio)");
		} else if (line.startsWith("!gps ") || line.startsWith("!wait ")) {
			device(line.split("\\s+"));
		} else if (line.startsWith("!screenshot ")) {
			View window = activity.getWindow().getDecorView();
			// The bitmap takes the decor view's current laid-out size, and the view draws straight
			// into it through the class's native graphics mode.
			Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
			window.draw(new Canvas(bitmap));
			// substring(12) drops "!screenshot ". The trimmed remainder is the path, and a
			// relative path resolves against the working directory.
			File file = new File(line.substring(12).trim());
			try (FileOutputStream out = new FileOutputStream(file)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			System.out.println("(window saved to " + file.getAbsolutePath() + ")");
		} else if ((line.equals("!allow") || line.equals("!deny")) && request != null) {
			boolean allow = line.equals("!allow");
			// Granting on the application first makes later permission checks see the permission;
			// !deny grants nothing.
			if (allow) {
				Shadows.shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
			}
			// There is one result per requested permission, and all of them hold the same answer.
			int[] results = new int[request.requestedPermissions.length];
			Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
			// Answered as the system does, through the activity's dispatch, which also closes the open request.
			ReflectionHelpers.callInstanceMethod(android.app.Activity.class, activity, "dispatchRequestPermissionsResult",
					ReflectionHelpers.ClassParameter.from(int.class, request.requestCode), ReflectionHelpers.ClassParameter.from(Intent.class,
							new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
									.putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results)));
		} else {
			System.out.println("(unknown command or nothing to answer)");
		}
	}

	@Test
	public void run() throws Exception {
		StandIns.start();
		// setup() takes the activity through create, start and resume and makes it visible, so the
		// first print shows a laid-out screen.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		shown = activity;
		View root = activity.getWindow().getDecorView();
		print(root);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		// The loop ends at the end of standard input. Each line is trimmed first, and blank lines
		// are skipped.
		for (String line; (line = in.readLine()) != null; ) {
			line = line.trim();
			if (line.isEmpty()) {
				continue;
			}
			// The first word decides the route. SignalConsole's commands are checked first, so
			// they take precedence over both the ! commands and the button labels.
			if (SignalConsole.COMMANDS.contains(line.split("\\s+")[0])) {
				System.out.println("> " + line);
				SignalConsole.run(line, controller);
				print(root);
				continue;
			}
			if (line.startsWith("!")) {
				System.out.println("> " + line);
				command(activity, line);
				print(root);
				continue;
			}
			System.out.println("> tap " + line);
			// Any other line is a button label. A label that starts with ! cannot be tapped this
			// way, because such lines go to command().
			Button button = find(root, line);
			if (button == null) {
				System.out.println("(no button \"" + line + "\" on the screen)");
				continue;
			}
			button.performClick();
			print(root);
			// The screen is printed a second time only when a redirect from the browsed URLs
			// reached MainActivity.
			if (browse(controller)) {
				print(root);
			}
		}
	}
}
