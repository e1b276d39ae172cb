// Stand-in for Compose's Composer.Empty marker: a slot that was never written.
package unnamed;

public final class Key {
}
