/*
 * Holds three animation specs, built once when the class loads. The incoming spec pairs 120 with
 * the default easing, and the two outgoing specs differ only in their first argument, 150 versus
 * 120.
 */
package unnamed;

public abstract class AnimationSpecs {
    public static final AnimationSpec incomingSpec;
    public static final AnimationSpec outgoingSpec;
    public static final AnimationSpec hoveredOutgoingSpec;

    static {
        // outgoingSpec and hoveredOutgoingSpec share this curve, while incomingSpec uses Easings.DEFAULT.
        EasingCurve curve = new EasingCurve(0.4f, 0.6f);
        incomingSpec = new AnimationSpec(120, Easings.DEFAULT);
        outgoingSpec = new AnimationSpec(150, curve);
        hoveredOutgoingSpec = new AnimationSpec(120, curve);
    }
}
