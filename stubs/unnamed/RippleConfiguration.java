// Stand-in for Compose Material's RippleConfiguration (color 16L = unspecified).
package unnamed;

public final class RippleConfiguration {
    public final long color;

    public RippleConfiguration(long color) {
        this.color = color;
    }
}
