// Stand-in for Compose's ProvidedValue source.
package unnamed;

public interface ValueProvider {
}
