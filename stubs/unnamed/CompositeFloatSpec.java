// Stand-in for a Compose float spec built from a default spec and a config.
package unnamed;

public final class CompositeFloatSpec implements FloatSpec {
    public final FloatSpec defaults;
    public final FloatSpecConfig config;

    public CompositeFloatSpec(FloatSpec defaults, FloatSpecConfig config) {
        this.defaults = defaults;
        this.config = config;
    }
}
