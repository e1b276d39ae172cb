// Stand-in for Compose's Applier as handed to a recomposition.
package unnamed;

public interface ApplierHandle {
}
