// Stand-in for Compose's Saver: the restore function.
package unnamed;

public final class Codec {
    public final ObjectFunction decoder;

    public Codec(ObjectFunction decoder) { this.decoder = decoder; }
}
