package unnamed;

// The visual-effect switches the patrol panel, backdrop and status line read, from the running flag and the effect mode.
public final class Settings {
    public final boolean locationEnabled;
    public final VisualEffectMode mode;
    // All but REDUCED: the animation clock (and the splash) and animation; FULL only: the sweep band.
    public final boolean scannerSettingsEnabled;
    public final boolean sweepEnabled;
    // Banners in every mode; REDUCED keeps them up longer.
    public final boolean bannersEnabled;
    public final boolean animated;
    public final boolean slowMode;

    public Settings(boolean running, VisualEffectMode mode) {
        // Mirrors the running flag only, not any location permission.
        locationEnabled = running;
        this.mode = mode;
        // animated and scannerSettingsEnabled always agree; both are false only in REDUCED.
        scannerSettingsEnabled = animated = mode != VisualEffectMode.REDUCED;
        sweepEnabled = mode == VisualEffectMode.FULL;
        bannersEnabled = true;
        // Read by SplashEffect to keep the splash up for 3500 ms instead of 2500 ms.
        slowMode = mode == VisualEffectMode.REDUCED;
    }
}
