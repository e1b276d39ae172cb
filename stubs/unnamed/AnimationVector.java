// Stand-in for Compose's AnimationVector: a fixed number of float components.
package unnamed;

public abstract class AnimationVector {
    public abstract int count();

    public abstract float valueAt(int index);
}
