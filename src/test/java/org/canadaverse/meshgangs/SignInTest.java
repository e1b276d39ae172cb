/*
 * Checks the browser sign-in flow against AuthServerStandIn. Tapping SIGN IN opens an authorize
 * URL. Then either AppConsole.browse or a hand-built redirect intent returns to the activity
 * through newIntent. The outcome is read from the screen, the toasts, the activity state and the
 * token store. A refusal or a state mismatch must leave no tokens. Sign-out must also make the
 * local server reject the old access token.
 */
package org.canadaverse.meshgangs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import unnamed.AuthServerStandIn;
import unnamed.Device;
import unnamed.LocalServer;
import unnamed.StoredTokens;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
	private ActivityController<MainActivity> controller;
	private View root;

	@Before
	public void open() throws Exception {
		unnamed.StandIns.start();
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		root = controller.get().getWindow().getDecorView();
	}

	private List<String> tap(String label) throws InterruptedException {
		AppConsole.find(root, label).performClick();
		AppConsole.settle();
		return AppConsole.screen(root, new ArrayList<>());
	}

	private StoredTokens tokens() {
		// Reads through the app's auth store; null means nothing is saved.
		return controller.get().getApp().auth().getStore().loadTokens();
	}

	@Test
	public void signInFromTheButtonReachesTheSignedInScreenWithTokensOnlyInTheStore() throws Exception {
		AuthServerStandIn.signInAs("Ada", "Relay A", "Relay B");
		tap("SIGN IN");
		assertTrue(AppConsole.browse(controller));
		AppConsole.settle();

		List<String> screen = AppConsole.screen(root, new ArrayList<>());
		assertTrue(screen.toString(), screen.contains("Signed in as Ada"));
		assertFalse(screen.contains("[SIGN IN]"));
		assertEquals("Signed in", ShadowToast.getTextOfLatestToast());
		assertTrue(controller.get().getState().signedIn);
		List<String> devices = new ArrayList<>();
		// Devices are held as plain objects, so each is cast to Device to read its name. The order
		// must match what the server returned.
		for (Object device : controller.get().getState().profile.devices) devices.add(((Device) device).name);
		assertEquals(List.of("Relay A", "Relay B"), devices);

		StoredTokens tokens = tokens();
		assertNotNull(tokens);
		// getAll().toString() covers every key and value in "meshgangs_auth", so neither token,
		// nor the PKCE verifier, nor the OAuth state may appear there in plain form.
		String raw = controller.get().getSharedPreferences("meshgangs_auth", 0).getAll().toString();
		assertFalse(raw.contains(tokens.accessToken));
		assertFalse(raw.contains(tokens.refreshToken));
		assertFalse(raw, raw.contains("pkce_verifier") || raw.contains("oauth_state"));
	}

	@Test
	public void refusedRedirectsShowWhyAndStoreNothing() throws Exception {
		tap("SIGN IN");
		// The authorize request is the activity the button started. Its state parameter is the one
		// the app expects back.
		Uri authorize = Shadows.shadowOf(controller.get()).getNextStartedActivity().getData();
		String state = authorize.getQueryParameter("state");

		// Echoing the real state with an error shows the error code as the toast and stores
		// nothing.
		controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(AuthServerStandIn.REDIRECT_URI + "?error=access_denied&state=" + state)));
		AppConsole.settle();
		assertEquals("access_denied", ShadowToast.getTextOfLatestToast());
		assertNull(tokens());

		// A code the server did issue, returned with another state.
		HttpURLConnection browser = (HttpURLConnection) new URL(authorize.toString()).openConnection();
		// Stops at the server's redirect, so the issued code can be read from the Location header
		// without following it.
		browser.setInstanceFollowRedirects(false);
		String code = Uri.parse(browser.getHeaderField("Location")).getQueryParameter("code");
		// A real code paired with the wrong state must still be refused, so a code alone never
		// yields tokens.
		controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(AuthServerStandIn.REDIRECT_URI + "?code=" + code + "&state=forged")));
		AppConsole.settle();
		assertEquals("Login state did not match", ShadowToast.getTextOfLatestToast());
		assertNull(tokens());
		assertTrue(AppConsole.screen(root, new ArrayList<>()).contains("[SIGN IN]"));
	}

	@Test
	public void signOutRevokesAndReturnsToTheSignedOutScreen() throws Exception {
		tap("SIGN IN");
		AppConsole.browse(controller);
		AppConsole.settle();
		StoredTokens before = tokens();
		assertNotNull(before);

		tap("RADIO & SETTINGS");
		List<String> screen = tap("SIGN OUT");
		assertTrue(screen.toString(), screen.contains("[SIGN IN]"));
		assertEquals("Signed out", ShadowToast.getTextOfLatestToast());
		assertNull(tokens());
		assertFalse(controller.get().getState().signedIn);

		// Sends the old access token straight to the server. A 401 shows the server revoked it,
		// and not merely that the app dropped it.
		HttpURLConnection me = (HttpURLConnection) new URL(LocalServer.baseUrl() + "/api/v1/me").openConnection();
		me.setRequestProperty("Authorization", "Bearer " + before.accessToken);
		assertEquals(401, me.getResponseCode());
	}
}
