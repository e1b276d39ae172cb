// The status line's effect block: beeps once when the radio connects, if the connection sound is on.
package unnamed

import android.media.AudioManager
import android.media.ToneGenerator

class ContentLambda(val settings: Settings, val holder: Holder, val uiState: PatrolUiState, val sound: Boolean, unused: Any?) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, completion: Any?): Any? {
        // Each run builds a new ToneGenerator at volume 80 and plays a 150 ms tone. Nothing plays
        // while the radio is disconnected.
        if (sound && uiState.radioConnected) ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80).startTone(ToneGenerator.TONE_PROP_ACK, 150)
        return Unit
    }
}
