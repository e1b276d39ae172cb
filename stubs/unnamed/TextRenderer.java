// Stand-in for a menu item's content: its label as a text node.
package unnamed;

public final class TextRenderer {
    public static void drawItem(String label, Object renderer, Composer composer, int changed) {
        PatrolScreens.emit(composer, null, label, PatrolScreens.textColor, PatrolLog.sp(14), null);
    }
}
