// Stand-in for the app's bundled fonts (title, accent, surface); the views keep the system font.
package unnamed;

public final class TextWeight {
    public static final TextWeight TITLE = new TextWeight(), Accent = new TextWeight(), Surface = new TextWeight();
}
