/*
 * Holds a shared singleton instance and the default shape token.
 */
package unnamed;

public final class Defaults {
    public static final Defaults INSTANCE = new Defaults();
    public static final ColorToken DEFAULT_SHAPE = ColorToken.DEFAULT;
}
