// Stand-in for a client's settings composition local value: two settings handed to the client.
package unnamed;

public final class ClientSettings {
    public final Object primary, secondary;

    public ClientSettings(Object primary, Object secondary) { this.primary = primary; this.secondary = secondary; }
}
