// Stand-in for a menu item's content: its label as a text node.
package unnamed;

import androidx.compose.ui.unit.TextUnitKt;

public final class TextRenderer {
    public static void drawItem(String label, Object renderer, Composer composer, int changed) {
        PatrolScreens.emit(composer, null, label, PatrolScreens.textColor, TextUnitKt.getSp(14), null);
    }
}
