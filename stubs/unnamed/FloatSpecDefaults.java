// Stand-in for Compose's default float spec.
package unnamed;

public final class FloatSpecDefaults {
    public static final FloatSpec DEFAULT = new SpringFloatSpec(0.01f);
}
