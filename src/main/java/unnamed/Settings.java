package unnamed;

// The visual-effect switches the patrol panel, backdrop and status line read, from the running flag and the effect mode.
public final class Settings {
    public final boolean locationEnabled;
    public final VisualEffectMode mode;
    // FULL only: scanner sweep.
    public final boolean scannerSettingsEnabled;
    public final boolean sweepEnabled;
    // All but REDUCED: banners and animation; REDUCED keeps banners up longer.
    public final boolean bannersEnabled;
    public final boolean animated;
    public final boolean slowMode;

    public Settings(boolean running, VisualEffectMode mode) {
        locationEnabled = running;
        this.mode = mode;
        scannerSettingsEnabled = sweepEnabled = mode == VisualEffectMode.FULL;
        bannersEnabled = animated = mode != VisualEffectMode.REDUCED;
        slowMode = mode == VisualEffectMode.REDUCED;
    }
}
