// Stand-in for a switchable job handle that ServiceHandle turns off.
package unnamed;

public class AdvertiseJob {
    public boolean active = true;

    public void setActive(boolean active) {
        this.active = active;
    }
}
