package unnamed;

/** A FromRadio frame of any other kind. */
public final class OtherPayload implements PayloadResult {
    public static final OtherPayload INSTANCE = new OtherPayload();

    private OtherPayload() {
    }
}
