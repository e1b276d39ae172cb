// Stand-in for Material's elevation values: the hovered (fade) elevation in dp.
package unnamed;

public final class SizeConfig {
    public final float fadeElevation;

    public SizeConfig(float fadeElevation) {
        this.fadeElevation = fadeElevation;
    }
}
