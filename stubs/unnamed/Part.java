// Stand-in for one restored saved part.
package unnamed;

public final class Part {
    public final Object value;

    public Part(Object value) { this.value = value; }
}
