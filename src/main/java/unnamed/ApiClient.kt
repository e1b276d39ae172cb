/*
 * Sends JSON requests to the game server on the IO dispatcher and maps the patrol endpoints onto
 * them. request fetches the access token from AuthManager, hands the call to send, and turns any
 * non-2xx answer into an exception, so the typed methods only read fields from a successful body.
 * Every caller therefore needs a signed-in session: with no token, request fails before any
 * network call is made.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.canadaverse.meshgangs.MeshGangsApp
import org.json.JSONArray
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

// The game server client: JSON over HTTPS with the signed-in player's Bearer token.
class ApiClient(private val app: MeshGangsApp) {
    // A setting (system property) so the start and tests can point it elsewhere.
    val baseUrl: String get() = System.getProperty("meshgangs.api.base_url", "https://game.example")

    // Sends the request; after a 401 the token is refreshed with force and the request sent once more.
    suspend fun request(method: String, path: String, body: JSONObject? = null): JSONObject = withContext(Dispatchers.IO) {
        // A non-forced refresh, which may return the current token; null means there is no
        // session.
        val token = app.auth().refreshAccessToken(false, null) ?: error("Sign in first")
        var (code, text) = send(method, path, body, token)
        // Only one retry is made. The forced refresh receives the rejected token, and a second 401
        // ends in an error.
        if (code == 401) {
            val fresh = app.auth().refreshAccessToken(true, token) ?: error("Sign in first")
            val retry = send(method, path, body, fresh)
            code = retry.first
            text = retry.second
        }
        if (code == 401) error("Server rejected the session; sign in again")
        // For example, a 404 with body {"error":"not found"} becomes "Server request failed (404):
        // not found"; a body that cannot be parsed leaves just the code.
        if (code !in 200..299) error("Server request failed ($code)" + (runCatching { ": " + JSONObject(text).getString("error") }.getOrNull() ?: ""))
        // A blank 2xx body yields an empty object, so opt reads give their defaults.
        if (text.isBlank()) JSONObject() else JSONObject(text)
    }

    private fun send(method: String, path: String, body: JSONObject?, token: String): Pair<Int, String> {
        val connection = URL(baseUrl + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        // Both connecting and reading are limited to 15 s; when either expires, the exception
        // propagates out of request.
        connection.connectTimeout = 15000
        connection.readTimeout = 15000
        connection.setRequestProperty("Authorization", "Bearer $token")
        connection.setRequestProperty("Accept", "application/json")
        connection.setRequestProperty("User-Agent", AuthManager.CLIENT_USER_AGENT)
        connection.setRequestProperty("X-MeshGangs-Client", AuthManager.CLIENT_PLATFORM)
        try {
            if (body != null) {
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                // The body is written as UTF-8 JSON and the stream is closed before the response
                // code is read.
                connection.outputStream.use { it.write(body.toString().toByteArray(Charsets.UTF_8)) }
            }
            val code = connection.responseCode
            // Error bodies come from errorStream, which may be null; the text is then empty.
            val stream = if (code in 200..299) connection.inputStream else connection.errorStream
            return code to (stream?.bufferedReader(Charsets.UTF_8)?.use { it.readText() } ?: "")
        } finally {
            // Disconnect runs even when writing or reading throws.
            connection.disconnect()
        }
    }

    /**
     * The server's radio_mode is read back from the answer rather than reusing the requested one.
     */
    suspend fun startPatrol(deviceId: Long, radioMode: String, bootIdentity: String, selfTest: Boolean): PatrolHandshake {
        val json = request("POST", "/api/v1/patrols", JSONObject().put("device_id", deviceId)
            .put("radio_mode", radioMode).put("boot_identity", bootIdentity).put("self_test", selfTest))
        // A missing or empty challenge or boot_id becomes null, while patrol_id and radio_mode are
        // required and throw if absent.
        return PatrolHandshake(json.getString("patrol_id"), json.optString("challenge").ifEmpty { null },
            json.optString("boot_id").ifEmpty { null }, json.getString("radio_mode"))
    }

    suspend fun endPatrol(patrolId: String) {
        request("POST", "/api/v1/patrols/$patrolId/end")
    }

    // True when the server accepted the radio's signed proof of the challenge.
    suspend fun verifyChallenge(patrolId: String, proof: String): Boolean =
        request("POST", "/api/v1/patrols/$patrolId/challenge", JSONObject().put("proof", proof)).optBoolean("verified")

    /**
     * True only when the server answers passed: true; a missing field reads as false.
     */
    suspend fun submitSelfTest(patrolId: String, transport: String, accuracy: Float, connected: Boolean): Boolean =
        request("POST", "/api/v1/patrols/$patrolId/self-test", JSONObject().put("transport", transport)
            .put("accuracy_m", accuracy.toDouble()).put("radio_connected", connected)).optBoolean("passed")

    // The patrol cycle's upload: the GPS samples and the packets heard since the last one, numbered by sequence.
    suspend fun uploadCycle(patrolId: String, sequence: Int, bootId: String?, samples: List<LocationSample>, observations: List<JSONObject>): JSONObject =
        request("POST", "/api/v1/patrols/$patrolId/observations", JSONObject().put("sequence", sequence).put("boot_id", bootId)
            .put("samples", JSONArray(samples.map { JSONObject().put("lat", it.latitude).put("lng", it.longitude)
                .put("accuracy_m", it.accuracy.toDouble()).put("time", it.time) }))
            .put("observations", JSONArray(observations)))

    /**
     * Returns the server's body as received, for the caller to read.
     */
    suspend fun finishPatrol(patrolId: String): JSONObject = request("POST", "/api/v1/patrols/$patrolId/finish")

    suspend fun patrolStatus(patrolId: String): JSONObject = request("GET", "/api/v1/patrols/$patrolId")
}
