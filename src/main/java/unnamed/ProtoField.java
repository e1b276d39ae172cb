package unnamed;

/** One protobuf field: a varint value, or the bytes of a fixed or length-delimited value. */
public final class ProtoField {
    public final int number;
    public final int wireType;
    public final UnsignedValue varint;
    public final byte[] bytes;

    // defaults is the Kotlin default-argument mask of the callers; the value it marks is passed as null.
    public ProtoField(int number, int wireType, UnsignedValue varint, byte[] bytes, int defaults) {
        // defaults is not stored. It only marks which argument the caller left to its default.
        this.number = number;
        this.wireType = wireType;
        this.varint = varint;
        this.bytes = bytes;
    }
}
