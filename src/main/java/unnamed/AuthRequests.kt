package unnamed

import java.net.HttpURLConnection
import java.net.URL
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import org.json.JSONObject

// The sign-in server's config document; a setting (system property) so the start and tests can point it elsewhere.
val discoveryUrl: String get() = System.getProperty("meshgangs.auth.discovery_url", "https://auth.example/oauth/config/")

/**
 * Blocking network I/O on the calling thread, so call it off the main thread. A non-2xx status
 * throws IllegalStateException naming the code.
 */
fun discoveryRequest(auth: AuthManager): AuthConfig {
    val connection = URL(discoveryUrl).openConnection() as HttpURLConnection
    // Both limits are 15 s, so a stalled server fails the call instead of hanging it.
    connection.connectTimeout = 15000
    connection.readTimeout = 15000
    connection.setRequestProperty("User-Agent", AuthManager.CLIENT_USER_AGENT)
    connection.setRequestProperty("X-MeshGangs-Client", AuthManager.CLIENT_PLATFORM)
    try {
        if (connection.responseCode !in 200..299) error("Sign-in configuration unavailable (${connection.responseCode})")
        // The body is read whole and closed by use before parsing; a malformed document throws
        // JSONException.
        return AuthManager.fromJson(JSONObject(connection.inputStream.bufferedReader().use { it.readText() }))
    } finally {
        connection.disconnect()
    }
}

// Token endpoint POST of params (CoroutineTask case 4); stores and returns the new tokens.
suspend fun tokenRequest(params: Map<String, String>, auth: AuthManager): StoredTokens =
    CoroutineTask(4, null, null, params, auth).invokeSuspend(null) as StoredTokens

// Revocation endpoint POST of the refresh token (SuspendDispatchLambda case 13).
suspend fun revokeRequest(auth: AuthManager, token: String) {
    suspendCoroutineUninterceptedOrReturn<Any?> { SuspendDispatchLambda(auth, token, it, 13).invokeSuspend(UnitValue.INSTANCE) }
}
