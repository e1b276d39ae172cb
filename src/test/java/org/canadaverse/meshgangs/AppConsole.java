package org.canadaverse.meshgangs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import android.os.Looper;
import java.time.Duration;
import unnamed.StandIns;

/**
 * The start command: runs MainActivity under Robolectric (the app's host here), prints the screen
 * as text, then taps the button named on each line of standard input and prints the screen again.
 */
@RunWith(RobolectricTestRunner.class)
public class AppConsole {

	public static void main(String[] args) {
		System.exit(JUnitCore.runClasses(AppConsole.class).wasSuccessful() ? 0 : 1);
	}

	/** Visible texts in order; buttons as [label]. */
	static List<String> screen(View view, List<String> out) {
		if (view.getVisibility() != View.VISIBLE) {
			return out;
		}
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
		if (view instanceof Button && ((Button) view).getText().toString().equals(label) && view.isShown()) {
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
		for (int i = 0; i < 20; i++) {
			Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			Thread.sleep(50);
		}
	}

	static void print(View root) throws InterruptedException {
		settle();
		System.out.println("---- screen ----");
		for (String line : screen(root, new ArrayList<>())) {
			System.out.println(line);
		}
	}

	@Test
	public void run() throws Exception {
		StandIns.start();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		View root = activity.getWindow().getDecorView();
		print(root);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null; ) {
			line = line.trim();
			if (line.isEmpty()) {
				continue;
			}
			System.out.println("> tap " + line);
			Button button = find(root, line);
			if (button == null) {
				System.out.println("(no button \"" + line + "\" on the screen)");
				continue;
			}
			button.performClick();
			print(root);
		}
	}
}
