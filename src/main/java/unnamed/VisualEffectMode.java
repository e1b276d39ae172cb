/*
 * Lists the three effect levels with their stored key and shown label. fromKey maps a saved key
 * back to its level.
 */
package unnamed;

// Visual effects level, saved under "effect_mode" in meshgangs_visuals.
public enum VisualEffectMode {
    FULL("full", "Full"),
    TACTICAL("tactical", "Tactical"),
    REDUCED("reduced", "Reduced");

    public final String key;
    public final String label;
    public final String summary;

    VisualEffectMode(String key, String label) {
        this.key = key;
        this.label = label;
        this.summary = label.toUpperCase(java.util.Locale.ROOT);
    }

    /**
     * An unknown key or a null key falls through the loop and yields FULL.
     */
    public static VisualEffectMode fromKey(String key) {
        for (VisualEffectMode mode : values()) {
            if (mode.key.equals(key)) return mode;
        }
        return FULL;
    }
}
