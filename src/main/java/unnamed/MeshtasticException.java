package unnamed;

/** A malformed Meshtastic frame; code names the defect. */
public final class MeshtasticException extends IllegalArgumentException {
    public final String code;

    public MeshtasticException(String code) {
        super(code);
        this.code = code;
    }
}
