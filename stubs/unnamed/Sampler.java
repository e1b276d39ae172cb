// Stand-in for an animation sampled frame by frame (played by Animations.play).
package unnamed;

public interface Sampler {
}
