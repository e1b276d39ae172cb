/*
 * Turns signal notifications on for the activity's user. One runCatching block reads the newest
 * inbox signal id and posts an enabled preference to the server. On success it saves that id as
 * last_seen, sets the channel flag and activity state to true and shows a status. On any failure
 * in the block it sets both to false and shows an error status instead. invoke runs the work on a
 * fresh copy bound to the given scope.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import org.canadaverse.meshgangs.MainActivity
import org.json.JSONObject

class NotificationOptInCoroutine(private val activity: MainActivity) {

    /**
     * Returns a new instance with the same activity and this scope; the receiver is left
     * unchanged.
     */
    fun create(scope: CoroutineScope): NotificationOptInCoroutine {
        val result = NotificationOptInCoroutine(activity)
        result.scope = scope
        return result
    }

    private var scope: CoroutineScope? = null

    suspend operator fun invoke(scope: CoroutineScope) {
        create(scope).invokeSuspend()
    }

    // Remembers the newest notification id, then turns notifications on at the server.
    suspend fun invokeSuspend() {
        val seedResult = runCatching {
            // An empty inbox seeds 0L.
            val latest = activity.getApp().signalInbox().fetchSignals().maxOfOrNull { it.id } ?: 0L
            activity.getApp().apiClient().request(
                "POST",
                "/api/v1/notifications/preferences",
                JSONObject().put("enabled", true),
            )
            // The id is the block's result only if the POST call returns without throwing.
            latest
        }
        if (seedResult.isSuccess) {
            val latest = seedResult.getOrThrow()
            activity
                .getSharedPreferences("meshgangs_notifications", Context.MODE_PRIVATE)
                .edit()
                .putLong("last_seen", latest)
                .apply()
            ChannelProvider.setSignalNotifications(activity, true)
            activity.setState(
                activity.getState().copy(
                    signalNotifications = true,
                ),
            )
            activity.showStatus("Signal notifications enabled · ${activity.getState().displayName}")
        }
        seedResult.exceptionOrNull()?.let {
            ChannelProvider.setSignalNotifications(activity, false)
            activity.setState(
                activity.getState().copy(
                    signalNotifications = false,
                ),
            )
            activity.showStatus("Notification opt-in could not reach the server")
        }
    }
}
