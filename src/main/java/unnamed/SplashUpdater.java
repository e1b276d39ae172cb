// The restart lambdas of SignalTags.drawSplash: draw the splash again.
package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * Captures the arguments of one drawSplash call so that the composition can run it again later
 * with the same values.
 */
public final class SplashUpdater implements Function2 {
    final boolean visible, sound;
    final Settings settings;
    final ObjectFactory onPrimary, onSecondary;
    final int changed;
    public SplashUpdater(boolean visible, Settings settings, boolean sound, ObjectFactory onPrimary, ObjectFactory onSecondary, int changed, int variant) {
        this.visible = visible;
        this.settings = settings;
        this.sound = sound;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        // The force argument is not read. changed is passed back with its lowest bit set, and
        // every other bit is unchanged.
        SignalTags.drawSplash(visible, settings, sound, onPrimary, onSecondary, (Composer) composer, changed | 1);
        return kotlin.Unit.INSTANCE;
    }
}
