// Stand-in for a transformer built by a TransformerFactory.
package unnamed;

public interface Transformer {
}
