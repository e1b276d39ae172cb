package unnamed;

/** An empty FromRadio frame. */
public final class EmptyPayload implements PayloadResult {
    /**
     * The private constructor keeps this the only instance, so identity comparison works.
     */
    public static final EmptyPayload INSTANCE = new EmptyPayload();

    private EmptyPayload() {
    }
}
