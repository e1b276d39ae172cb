// Stand-in for Compose's FontFamily built from a list of fonts.
package unnamed;

import java.util.List;

public final class Tag {
    public final List fonts;
    public Tag(List fonts) { this.fonts = fonts; }
}
