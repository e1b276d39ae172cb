// Stand-in for a value with a tag.
package unnamed;

public final class TaggedValue {
    public final Object tag;

    public TaggedValue(Object tag) { this.tag = tag; }
}
