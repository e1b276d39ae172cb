// Stand-in for Compose's VelocityTracker1D: the samples of one axis.
package unnamed;

import java.util.ArrayList;

public final class AxisVelocity {
    public final ArrayList<Float> values = new ArrayList<>();
    public final ArrayList<Long> times = new ArrayList<>();

    /**
     * Keeps every sample, unlike Compose's 20-sample ring.
     */
    public void addSample(float value, long time) {
        values.add(value);
        times.add(time);
    }
}
