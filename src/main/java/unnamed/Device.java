// A scoring device (collector identity) from the player's profile.
package unnamed;

public final class Device {
    /**
     * IdentityAction passes this id on when the device is selected.
     */
    public final long id;
    public final String name;
    public Device(long id, String name) { this.id = id; this.name = name; }
}
