/*
 * Adds a mutable lastUpdate long, starting at zero, to CoroutineLauncher.
 */
package unnamed;

public final class TimestampHolder extends CoroutineLauncher {
    public long lastUpdate;
}
