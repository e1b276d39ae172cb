// Content of the splash's close button: the ✕ mark.
package unnamed;

import androidx.compose.ui.unit.TextUnitKt;
import kotlin.jvm.functions.Function2;

public final class SplashCloseContent {
    /**
     * Captures nothing, so one shared instance serves every composition.
     */
    public static final Function2 secondaryContent = (composer, changed) -> {
        PatrolScreens.emit((Composer) composer, null, "\u2715", PatrolScreens.textColor, TextUnitKt.getSp(18), null);
        return kotlin.Unit.INSTANCE;
    };
}
