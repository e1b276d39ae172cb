/*
 * Runs MainActivity's coroutines, one behaviour per variant, each working through the activity's
 * app services and its state snapshot. Variant 0 never completes on its own, because a state flow
 * does not end, so it stops only when lifecycleScope is cancelled. The other variants run once.
 * Failures in variants 1 and 5 become status messages, while variant 4 ignores its outcome.
 */
package unnamed

import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import org.canadaverse.meshgangs.MainActivity
import org.canadaverse.meshgangs.patrol.PatrolService
import org.json.JSONObject
import kotlin.coroutines.cancellation.CancellationException

// MainActivity's coroutines by variant: 0 follow patrol state, 1 login, 2 notification opt-in,
// 3 sign out, 4 notifications off at the server, 5 load the profile (and the update link) after sign-in.
class ActivityJob(private val activity: MainActivity, completion: Any?, private val variant: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (variant) {
            0 -> PatrolService.state.collect { EventDispatcher(1, activity).invoke(it) }
            1 -> try {
                // Opens the sign-in page in a browser; the redirect returns to MainActivity
                // through handleIntent.
                activity.startActivity(Intent(Intent.ACTION_VIEW, activity.app.auth().buildAuthUrl()))
            } catch (e: Exception) {
                // Rethrown so that cancelling the scope still ends the coroutine instead of
                // showing an error.
                if (e is CancellationException) throw e
                activity.showStatus(e.message ?: "Sign-in failed")
            }
            2 -> NotificationOptInCoroutine(activity).invoke(scope)
            3 -> {
                // The patrol is stopped before the tokens are revoked.
                activity.startService(Intent(activity, PatrolService::class.java).setAction("org.canadaverse.meshgangs.STOP_PATROL"))
                val revoked = activity.app.auth().signOut()
                // Mask 0x7FF8 clears bits 0 to 2: signed-in becomes false, and the profile and
                // selected device are cleared.
                activity.state = SettingsCopy.copy(activity.state, false, null, null, null, null, null, false, false, null, false, null, false, null, null, null, 0x7FF8)
                activity.showStatus(if (revoked) "Signed out" else "Signed out on this phone · server revoke failed")
            }
            // Any failure is ignored and no message is shown.
            4 -> runCatching { activity.app.apiClient().request("POST", "/api/v1/notifications/preferences", JSONObject().put("enabled", false)) }
            5 -> runCatching {
                val me = activity.app.apiClient().request("GET", "/api/v1/me")
                val list = me.optJSONArray("devices")
                val devices = ArrayList<Device>()
                // getLong and getString throw on a device that lacks an id or name, which fails
                // the whole load.
                for (i in 0 until (list?.length() ?: 0)) list!!.getJSONObject(i).let { devices.add(Device(it.getLong("id"), it.getString("name"))) }
                // The profile answer also carries the update link, when the server offers one.
                val link = me.optString("update_url").ifEmpty { null }?.let { LinkInfo(it) }
                // Mask 0x7EFD clears bits 1 and 8, so only the profile and the update link are
                // replaced. A missing or empty update_url clears the link.
                activity.state = SettingsCopy.copy(activity.state, false, Profile(me.optString("display_name"), devices), null, null, null, null, false, false, link, false, null, false, null, null, null, 0x7EFD)
            }.onFailure { if (it is CancellationException) throw it; activity.showStatus("Profile could not be loaded") }
        }
    }
}
