// Stand-in for Kotlin's boxed ULong: value holds the 64 bits.
package unnamed;

public final class UnsignedValue {
    public final long value;

    public UnsignedValue(long value) {
        this.value = value;
    }
}
