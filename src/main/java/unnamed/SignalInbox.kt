package unnamed

import org.canadaverse.meshgangs.MeshGangsApp

// The player's signal inbox on the game server: `{"signals": [{id, title, body, deep_link, read}]}`.
class SignalInbox(private val app: MeshGangsApp) {
    suspend fun fetchSignals(): List<SignalItem> {
        // A missing "signals" array throws JSONException instead of giving an empty list.
        val items = app.apiClient().request("GET", "/api/v1/notifications/inbox").getJSONArray("signals")
        // Keeps the server's order.
        return List(items.length()) { SignalItem.fromJson(items.getJSONObject(it)) }
    }
}
