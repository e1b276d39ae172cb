/*
 * Shows short-lived banner messages for battle and siege events in a MutableState<String?>,
 * keeping the last shown alert id and siege level in tags so each event is shown only once.
 * SignalUpdater's invoke starts one of the two bodies as a coroutine, resumed on the given
 * continuation.
 */
package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

// SignalTags' launched effects: variant 0 shows battle banners, 1 siege banners, in banner.
class SignalUpdater(val state: PatrolUiState, val settings: Settings, val tags: Holder, val banner: Any?, completion: ContinuationHandle?, val variant: Int) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? = suspend {
        val target = banner as MutableState<String?>
        if (variant == 0) showBattleBanner(state, settings, tags, target) else showSiegeBanner(state, settings, tags, target)
    }.startCoroutineUninterceptedOrReturn(continuation as ContinuationHandle)
}

internal suspend fun showBattleBanner(state: PatrolUiState, settings: Settings, tags: Holder, banner: MutableState<String?>) {
    when (val alertId = state.battleId) {
        // No current battle: nothing is shown or recorded.
        null -> {}
        else ->
            when {
                // With banners off, the id is still marked as seen, so turning banners on again
                // does not replay this battle.
                !settings.bannersEnabled -> {
                    tags.lastAlertId = alertId
                    banner.value = null
                }
                tags.lastAlertId as Long? == alertId -> {}
                else -> {
                    tags.lastAlertId = alertId
                    banner.value = state.battleResult
                    // The banner stays for 1.2 s, or 1.6 s in slow mode, and is then cleared.
                    delay(if (settings.slowMode) 1600L else 1200L)
                    banner.value = null
                }
            }
    }
}

internal suspend fun showSiegeBanner(state: PatrolUiState, settings: Settings, tags: Holder, banner: MutableState<String?>) {
    // Clamped to 0..100 and rounded down to a multiple of 25, e.g. 73 gives 50 and 130 gives 100.
    val level = state.siegeProgress.coerceIn(0, 100).div(25).times(25)
    when {
        !settings.bannersEnabled -> {
            tags.lastSiegeLevel = level
            banner.value = null
        }
        // Storing level 0 means a later rise back to 25 shows a banner again.
        level == 0 || level == tags.lastSiegeLevel -> {
            tags.lastSiegeLevel = level
        }
        else -> {
            tags.lastSiegeLevel = level
            // For level 75 this reads "SIGNAL SIEGE // 75%".
            val message = "SIGNAL SIEGE // ${level}%"
            banner.value = message
            // Shown for 1 s, or 1.35 s in slow mode.
            delay(if (settings.slowMode) 1350L else 1000L)
            banner.value = null
        }
    }
}
