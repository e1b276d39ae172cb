// The restart lambda of SignalTags.drawPanel: draws the panel again.
package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * Captures drawPanel's arguments so the composer can draw the panel again later without the
 * caller.
 */
public final class PanelUpdater implements Function2 {
    final PatrolUiState uiState;
    final Settings settings;
    final Modifier modifier;
    final int changed;
    public PanelUpdater(PatrolUiState uiState, Settings settings, Modifier modifier, int changed) {
        this.uiState = uiState;
        this.settings = settings;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        // changed is ORed with 1 on every redraw. The force argument is ignored, and composer must
        // be a Composer or the cast throws.
        SignalTags.drawPanel(uiState, settings, modifier, (Composer) composer, changed | 1);
        return kotlin.Unit.INSTANCE;
    }
}
