// Stand-in for Compose's AlignmentLine.
package unnamed;

public abstract class AlignmentLine {
}
