// Stand-in for Compose's onTouchEvent callback (MotionEvent -> Boolean).
package unnamed;

public interface TouchSource extends DelayedAction {
}
