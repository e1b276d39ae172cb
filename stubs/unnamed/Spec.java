// Stand-in for an item spec with its label.
package unnamed;

public final class Spec {
    public final String label;

    public Spec(String label) { this.label = label; }
}
