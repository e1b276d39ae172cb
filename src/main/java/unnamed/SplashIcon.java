// Content of the splash's sound button: a speaker or a muted mark.
package unnamed;

import androidx.compose.ui.unit.TextUnitKt;
import kotlin.jvm.functions.Function2;

/**
 * Holds only soundOn, so two instances with the same flag draw the same mark.
 */
public final class SplashIcon implements Function2 {
    final boolean soundOn;
    public SplashIcon(boolean soundOn) { this.soundOn = soundOn; }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Drawn at 18 sp in the shared text colour, like the close mark.
        PatrolScreens.emit((Composer) composer, null, soundOn ? "\uD83D\uDD0A" : "\uD83D\uDD07", PatrolScreens.textColor, TextUnitKt.getSp(18), null);
        return kotlin.Unit.INSTANCE;
    }
}
