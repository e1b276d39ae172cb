// The bonding wait's flag: true once BONDING was seen.
package unnamed;

/**
 * bondingStarted is false until the bonding wait sets it.
 */
public final class PairingState {
    public boolean bondingStarted;
}
