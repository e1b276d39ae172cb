package unnamed;

/** A FromRadio frame carrying an MQTT client proxy message. */
public final class ProxyPayload implements PayloadResult {
    /**
     * Carries no data, so one shared instance serves every such frame.
     */
    public static final ProxyPayload INSTANCE = new ProxyPayload();

    private ProxyPayload() {
    }
}
