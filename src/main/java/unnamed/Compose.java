/*
 * Exposes one shared NodeKeys object under two names, defaults and INSTANCE, which are the same
 * reference.
 */
package unnamed;

public interface Compose {
    NodeKeys defaults = new NodeKeys(), INSTANCE = defaults;
}
