/*
 * Adapts a DelayedAction to DoubleUnaryOperator by boxing the input as a Double and reading the
 * result back as a Number.
 */
package unnamed;

import java.util.function.DoubleUnaryOperator;

public final class DoubleTransform implements DoubleUnaryOperator {
    public final int variant;
    public final DelayedAction function;

    public DoubleTransform(DelayedAction function, int variant) {
        this.variant = variant;
        this.function = function;
    }

    @Override
    public final double applyAsDouble(double value) {
        // Both variant branches do the same. A non-Number result throws ClassCastException, and a
        // null result throws NullPointerException.
        return this.variant != 0 ? ((Number)this.function.invoke(Double.valueOf(value))).doubleValue() : ((Number)this.function.invoke(Double.valueOf(value))).doubleValue();
    }
}
