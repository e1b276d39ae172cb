// Stand-in for AndroidX window's WindowMetricsCalculator interface.
package unnamed;

import android.content.ContextWrapper;

public interface MetricsSource {
    WindowBoundsInfo computeMaximumWindowMetrics(ContextWrapper context, MetricsSource source);
}
