package unnamed;

/** A protocol field value outside its allowed range; the message names the field. */
public final class FieldRangeException extends IllegalArgumentException {
    /**
     * Being an IllegalArgumentException, it is also caught by handlers of that type.
     */
    public FieldRangeException(String field) {
        super(field);
    }
}
