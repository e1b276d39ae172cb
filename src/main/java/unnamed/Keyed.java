/*
 * A Scope that also exposes a ContextKey through getKey.
 */
package unnamed;

public interface Keyed extends Scope {
    ContextKey getKey();
}
