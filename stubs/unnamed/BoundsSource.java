// Stand-in for Compose's bringIntoView bounds provider (() -> Rect?).
package unnamed;

public interface BoundsSource {
    Bounds get();
}
