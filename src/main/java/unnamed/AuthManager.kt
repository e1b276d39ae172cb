/*
 * Runs an OAuth authorization-code login with PKCE against endpoints from a discovery request,
 * then refreshes and revokes the tokens. buildAuthUrl must run before handleRedirect: it stores
 * the verifier and state encrypted, and handleRedirect checks the returned state, sends the
 * verifier with the code, then deletes both. Refreshes are serialized through the shared mutex,
 * and network calls run on Dispatchers.IO.
 */
package unnamed

import android.net.Uri
import android.util.Base64
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.canadaverse.meshgangs.MeshGangsApp
import org.json.JSONObject
import java.security.MessageDigest
import java.security.SecureRandom

class AuthManager(app: MeshGangsApp, val store: SecureStore) {
    suspend fun fetchDiscovery(): AuthConfig = withContext(Dispatchers.IO) { discoveryRequest(this@AuthManager) }

    suspend fun buildAuthUrl(): Uri {
        val d = fetchDiscovery()
        // 48 random bytes encode to a 64-character URL-safe verifier without padding, inside the
        // 43 to 128 characters PKCE allows.
        val verifier = Base64.encodeToString(SecureRandom().let { random -> ByteArray(48).also { random.nextBytes(it) } }, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        val challenge = Base64.encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray()), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        val state = Base64.encodeToString(ByteArray(32).also { SecureRandom().nextBytes(it) }, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        // A second call to buildAuthUrl replaces these, so only the latest login URL can be
        // completed.
        store.putPrefEncrypted("pkce_verifier", verifier)
        store.putPrefEncrypted("oauth_state", state)
        return Uri.parse(d.authorizationEndpoint).buildUpon()
            .appendQueryParameter("response_type", "code").appendQueryParameter("client_id", d.clientId)
            .appendQueryParameter("redirect_uri", d.redirectUri).appendQueryParameter("scope", "profile:read device:read patrol:write")
            .appendQueryParameter("state", state).appendQueryParameter("code_challenge", challenge)
            .appendQueryParameter("code_challenge_method", "S256").build()
    }

    suspend fun handleRedirect(uri: Uri) {
        // With no code, the provider's error parameter becomes the exception message, or "Login
        // cancelled" when that is absent too.
        val code = uri.getQueryParameter("code") ?: error(uri.getQueryParameter("error") ?: "Login cancelled")
        val state = uri.getQueryParameter("state") ?: error("Login state did not match")
        // A missing stored state reads as null, which never equals the non-null returned state, so
        // the redirect is rejected.
        if (state != store.getPrefDecrypted("oauth_state")) {
            error("Login state did not match")
        }
        val verifier = store.getPrefDecrypted("pkce_verifier")
        if (verifier == null) {
            error("Missing PKCE verifier")
        }
        exchange(mapOf("grant_type" to "authorization_code", "code" to code, "client_id" to fetchDiscovery().clientId, "redirect_uri" to fetchDiscovery().redirectUri, "code_verifier" to verifier))
        // Reached only if exchange returns; when it throws, the verifier and state stay stored.
        store.removePref("pkce_verifier")
        store.removePref("oauth_state")
    }

    private suspend fun exchange(params: Map<String, String>): StoredTokens = withContext(Dispatchers.IO) { tokenRequest(params, this@AuthManager) }

    suspend fun refreshAccessToken(force: Boolean, ifDifferentFrom: String?): String? = mutex.withLock {
        val current = store.loadTokens() ?: error("Sign in first")
        // Another caller already replaced the token this requester saw as stale, so the newer one
        // is returned without a second refresh.
        if (ifDifferentFrom != null && current.accessToken != ifDifferentFrom) return@withLock current.accessToken
        // Tokens are refreshed a minute early: expiresAt 30 000 ms ahead fails this check and
        // refreshes, while 90 000 ms ahead returns the current token.
        if (!force && current.expiresAt > System.currentTimeMillis() + 60_000) return@withLock current.accessToken
        try { return@withLock exchange(mapOf("grant_type" to "refresh_token", "refresh_token" to current.refreshToken, "client_id" to fetchDiscovery().clientId)).accessToken }
        catch (error: OAuthError) { if (error.error == "invalid_grant") store.clearTokens(); throw error }
    }

    // True unless a stored refresh token could not be revoked; local credentials are cleared either way.
    suspend fun signOut(): Boolean { val refresh = store.loadTokens()?.refreshToken; val revoked = refresh == null || runCatching { withContext(Dispatchers.IO) { revokeRequest(this@AuthManager, refresh) } }.isSuccess; store.clearTokens(); store.removePref("pkce_verifier"); store.removePref("oauth_state"); return revoked }

    companion object {
        // Shared by all instances so that token refreshes never overlap.
        val mutex = Mutex()
        const val CLIENT_USER_AGENT = "MeshGangs-Android/0.2.2-beta.46 (46)"
        const val CLIENT_PLATFORM = "android/0.2.2-beta.46"
        /**
         * getString throws when a required key is missing; only revocation_endpoint is optional,
         * falling back when blank or absent.
         */
        fun fromJson(json: JSONObject) = AuthConfig(json.getString("client_id"), json.getString("authorization_endpoint"), json.getString("token_endpoint"), json.optString("revocation_endpoint").ifBlank { "https://auth.example/oauth/revoke_token/" }, json.getString("redirect_uri"))
    }
}
