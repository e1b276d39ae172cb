// Stand-in for Compose's Font(resource) and Arrangement.Center.
package unnamed;

public final class ComposeHelpers {
    public static final Padding centered = new Padding(0f, Alignment.CENTRE);

    // The app's font files are not bundled; the weight stands for its font.
    public static TextWeight colorStop(TextWeight font) { return font; }
}
