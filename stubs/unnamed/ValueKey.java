// Stand-in for Compose's CompositionLocal key.
package unnamed;

public final class ValueKey {
    public final String name;

    public ValueKey(String name) { this.name = name; }

    @Override
    public String toString() { return name; }
}
