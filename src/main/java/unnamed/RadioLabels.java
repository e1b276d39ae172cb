// Texts of the patrol summary (title, detail) and the radio card (device name, type).
package unnamed;

/**
 * Fields are final, so new texts need a new instance; the constructor stores them as given, null
 * included.
 */
public final class RadioLabels {
    public final String title, detail, deviceName, deviceType;
    public RadioLabels(String title, String detail, String deviceName, String deviceType) {
        this.title = title;
        this.detail = detail;
        this.deviceName = deviceName;
        this.deviceType = deviceType;
    }
}
