/*
 * Reads window bounds and density from the platform WindowManager. Two shared instances are
 * created, one for each implemented interface, but both behave identically.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.WindowManager;

import java.util.Objects;

public final class WindowMetricsCalculator implements MetricsSource, DensitySource {
    public static final WindowMetricsCalculator WINDOW_METRICS_INSTANCE;
    public static final WindowMetricsCalculator DENSITY_INSTANCE;

    static {
        WINDOW_METRICS_INSTANCE = new WindowMetricsCalculator();
        DENSITY_INSTANCE = new WindowMetricsCalculator();
    }

    @Override
    public WindowBoundsInfo computeMaximumWindowMetrics(ContextWrapper context, MetricsSource source) {
        // UI contexts query their own WindowManager, and other contexts go through the application
        // context.
        WindowManager windowManager = context.isUiContext() ? context.getSystemService(WindowManager.class) : context.getApplicationContext().getSystemService(WindowManager.class);
        // Bounds and density both come from the maximum window metrics; bounds must be non-null or
        // requireNonNull throws.
        return new WindowBoundsInfo(Objects.requireNonNull(windowManager.getMaximumWindowMetrics().getBounds()), windowManager.getMaximumWindowMetrics().getDensity());
    }

    @Override
    public float getDensity(Context context) {
        // Density comes from the current window metrics, read through the given context without
        // the UI-context check.
        return context.getSystemService(WindowManager.class).getCurrentWindowMetrics().getDensity();
    }
}
