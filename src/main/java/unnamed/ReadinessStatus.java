// Which of radio, location and internet are ready for a patrol.
package unnamed;

/**
 * A snapshot: fields are final, so a change of readiness needs a new instance.
 */
public final class ReadinessStatus {
    public final boolean radio, location, internet;
    public ReadinessStatus(boolean radio, boolean location, boolean internet) {
        this.radio = radio;
        this.location = location;
        this.internet = internet;
    }
}
