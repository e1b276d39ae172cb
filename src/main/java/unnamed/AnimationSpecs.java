package unnamed;

public abstract class AnimationSpecs {
    public static final AnimationSpec fastSpring;
    public static final AnimationSpec stiffSpring;
    public static final AnimationSpec lowBouncySpring;

    static {
        // stiffSpring and lowBouncySpring share this curve, while fastSpring uses Easings.DEFAULT.
        EasingCurve curve = new EasingCurve(0.4f, 0.6f);
        fastSpring = new AnimationSpec(120, Easings.DEFAULT);
        stiffSpring = new AnimationSpec(150, curve);
        lowBouncySpring = new AnimationSpec(120, curve);
    }
}
