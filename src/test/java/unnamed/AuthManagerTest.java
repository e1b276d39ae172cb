/*
 * Walks the OAuth code flow against AuthServerStandIn, then checks how apiClient().request handles
 * an access token the server refuses and a refresh token it does not know.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.net.Uri;
import java.net.HttpURLConnection;
import java.net.URL;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import org.canadaverse.meshgangs.MeshGangsApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AuthManagerTest {

	@SuppressWarnings("unchecked")
	static <T> T await(Function1<Continuation<Object>, Object> call) throws InterruptedException {
		return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> call.invoke((Continuation<Object>) continuation));
	}

	@Test
	public void aRejectedTokenIsRefreshedOnceWithForceAndInvalidGrantClearsTheTokens() throws Exception {
		StandIns.start();
		AuthServerStandIn.signInAs("Grace");
		MeshGangsApp app = (MeshGangsApp) RuntimeEnvironment.getApplication();
		AuthManager auth = app.auth();
		SecureStore store = auth.getStore();
		// The code flow as the browser completes it.
		Uri authorize = await(auth::buildAuthUrl);
		HttpURLConnection browser = (HttpURLConnection) new URL(authorize.toString()).openConnection();
		// Not following redirects leaves the Location header, the redirect back to the app,
		// readable here.
		browser.setInstanceFollowRedirects(false);
		Uri redirect = Uri.parse(browser.getHeaderField("Location"));
		await(continuation -> auth.handleRedirect(redirect, continuation));
		// Kept for its refresh token and expiry, reused below.
		StoredTokens issued = store.loadTokens();

		// The server refuses an access token it does not know: one forced refresh, then the request again.
		store.saveTokens(new StoredTokens("stale", issued.refreshToken, issued.expiresAt));
		Object me = await(continuation -> app.apiClient().request("GET", "/api/v1/me", null, continuation));
		assertEquals("Grace", ((org.json.JSONObject) me).getString("display_name"));
		assertNotEquals("stale", store.loadTokens().accessToken);
		// The refresh left the same refresh token in place.
		assertEquals(issued.refreshToken, store.loadTokens().refreshToken);

		// A refresh token the server does not know: invalid_grant drops the stored tokens.
		store.saveTokens(new StoredTokens("stale", "revoked", issued.expiresAt));
		try {
			await(continuation -> app.apiClient().request("GET", "/api/v1/me", null, continuation));
			// Reached only if the request returned instead of throwing.
			fail();
		} catch (OAuthError error) {
			assertEquals("invalid_grant", error.error);
		}
		assertNull(store.loadTokens());
	}
}
