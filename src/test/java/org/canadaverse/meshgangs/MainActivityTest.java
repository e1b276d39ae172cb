/*
 * Starts MainActivity under Robolectric and reads its view tree as text lines through AppConsole.
 * It checks the signed-out main screen, then checks that the settings sheet opens over it and
 * closes again.
 */
package org.canadaverse.meshgangs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.StandIns;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Settles pending work first so the lines show the latest state. Tappable labels appear in
	 * brackets, such as "[SIGN IN]", which is how the assertions match them.
	 */
	static List<String> screen(View root) throws InterruptedException {
		AppConsole.settle();
		return AppConsole.screen(root, new ArrayList<>());
	}

	@Test
	public void opensOnTheSignedOutMainScreenAndTheSettingsSheetOpensAndCloses() throws Exception {
		StandIns.start();
		View root = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
		List<String> main = screen(root);
		assertTrue(main.toString(), main.contains("[SIGN IN]"));
		assertTrue(main.contains("[START PATROL]"));
		// CLOSE belongs to the settings sheet, so its absence here shows the sheet starts closed.
		assertFalse(main.contains("[CLOSE]"));

		AppConsole.find(root, "RADIO & SETTINGS").performClick();
		List<String> sheet = screen(root);
		assertTrue(sheet.toString(), sheet.contains("Patrol setup and private diagnostics"));
		assertNotNull(AppConsole.find(root, "CLOSE"));

		AppConsole.find(root, "CLOSE").performClick();
		List<String> closed = screen(root);
		assertFalse(closed.contains("Patrol setup and private diagnostics"));
		assertTrue(closed.contains("[SIGN IN]"));
	}
}
