// Stand-in for Compose's VelocityTracker: one tracker per axis.
package unnamed;

public final class PlanarVelocity {
    public final AxisVelocity xAxis = new AxisVelocity();
    public final AxisVelocity yAxis = new AxisVelocity();
}
