// Stand-in for Compose's FloatSpringSpec; keeps its visibility threshold.
package unnamed;

public final class SpringFloatSpec implements FloatSpec {
    public final float visibilityThreshold;

    public SpringFloatSpec(float visibilityThreshold) {
        this.visibilityThreshold = visibilityThreshold;
    }
}
