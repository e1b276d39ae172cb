// The restart lambda of SignalTags.drawStatusLine: draws the status line again.
package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * Captures the arguments of one drawStatusLine call, so a restart redraws the status line with the
 * same state, holder, settings, sound flag and modifier.
 */
public final class StatusLineUpdater implements Function2 {
    final PatrolUiState uiState;
    final Holder holder;
    final Settings settings;
    final boolean sound;
    final Modifier modifier;
    final int changed;
    public StatusLineUpdater(PatrolUiState uiState, Holder holder, Settings settings, boolean sound, Modifier modifier, int changed) {
        this.uiState = uiState;
        this.holder = holder;
        this.settings = settings;
        this.sound = sound;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        // The force argument is ignored. changed goes back with its lowest bit ORed in, and the
        // remaining bits are kept.
        SignalTags.drawStatusLine(uiState, holder, settings, sound, modifier, (Composer) composer, changed | 1);
        return kotlin.Unit.INSTANCE;
    }
}
