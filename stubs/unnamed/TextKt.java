// Stand-in for Compose's Text: emits a text node that keeps its text, color and size.
package unnamed;

public final class TextKt {
    public static void text(String text, Modifier modifier, long color, long fontSize, Object fontWeight, Object fontFamily,
            long letterSpacing, Object overflowHint, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines,
            Object onLayout, Composer composer, int changed, int changed1, int defaults) {
        // Weight, family, lines and wrapping are ignored here, unlike Compose.
        PatrolScreens.emit(composer, modifier, text, color, fontSize, null);
    }
}
