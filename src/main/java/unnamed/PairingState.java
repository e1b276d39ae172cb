// Stand-in for the captured Ref.BooleanRef of the bonding wait: true once BONDING was seen.
package unnamed;

public final class PairingState {
    public boolean bondingStarted;
}
