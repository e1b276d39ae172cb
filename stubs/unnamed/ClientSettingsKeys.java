// Stand-in for the composition local that provides ClientSettings.
package unnamed;

public final class ClientSettingsKeys {
    public static final ValueKey SETTINGS = new ValueKey("ClientSettings");
}
