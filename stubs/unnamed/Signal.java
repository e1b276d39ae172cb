// Stand-in for a semantics receiver no branch reads.
package unnamed;

public interface Signal {
}
