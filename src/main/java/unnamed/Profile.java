package unnamed;

import java.util.ArrayList;

// The signed-in player's profile: name and the scoring devices (Device) it owns.
public final class Profile {
    public final String displayName;
    public final ArrayList devices;

    public Profile(String displayName, ArrayList devices) {
        this.displayName = displayName;
        this.devices = devices;
    }
}
