/*
 * Takes the latest position sample from the owner's history and checks it against the float passed
 * in. The sample's x and y feed the per-axis velocity trackers. The sample is then added to the
 * running total in totalDelta, and that total is projected through orientation into
 * projectedTotal. Results are written into the holders passed to the constructor, so callers read
 * them there after the call.
 */
package unnamed;

import kotlin.jvm.internal.Ref;

public final class FilterStep implements ObjectFunction {
    public final ProgressHolder owner;
    public final RequestLock totalDelta;
    public final FloatHolder projectedTotal;
    public final OffsetScaler orientation;
    public final Ref.BooleanRef flag;

    public FilterStep(ProgressHolder owner, RequestLock totalDelta, FloatHolder projectedTotal, OffsetScaler orientation, Ref.BooleanRef flag) {
        this.owner = owner;
        this.totalDelta = totalDelta;
        this.projectedTotal = projectedTotal;
        this.orientation = orientation;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object arg0) {
        // The argument must be a Float; any other type throws ClassCastException.
        final float scoreFloat = (Float) arg0;
        ProgressHolder holder = this.owner;
        PositionSample observed = ProgressHolder.latestSample(holder.samples);
        if (observed != null) {
            final PlanarVelocity velocity = holder.velocity;
            final long time = observed.time;
            final long packedPosition = observed.position;
            // the position packs two floats: x in the high 32 bits, y in the low 32 bits
            velocity.xAxis.addSample(Float.intBitsToFloat((int) (packedPosition >> 32)), time);
            velocity.yAxis.addSample(Float.intBitsToFloat((int) (packedPosition & 0xFFFFFFFFL)), time);
            RequestLock totalHolder = this.totalDelta;
            // Adds the new sample to the stored total before projecting, so projectedTotal always reflects
            // the accumulated position.
            PositionSample accumulated = ((PositionSample) totalHolder.value).plus(observed);
            totalHolder.value = accumulated;
            final long accumulatedPosition = accumulated.position;
            final float projected = this.orientation.toFloat(this.orientation.project(accumulatedPosition));
            this.projectedTotal.value = projected;
            // A near-zero test rather than equality, so tiny float differences leave the flag
            // false.
            final boolean changed = !MathUtils.isNearZero(projected - scoreFloat);
            this.flag.element = changed;
        }
        // True only when a sample existed; without one, no holder or tracker is touched.
        return observed == null ? false : true;
    }
}
