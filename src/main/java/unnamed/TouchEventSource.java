/*
 * Touch listener that owns a TouchState pointing back to it, created with kind Unknown.
 * onTouchEvent is assigned later; reading it through getOnTouchEvent before then raises a lateinit
 * error.
 */
package unnamed;

public final class TouchEventSource implements TouchListener {
    public TouchSource onTouchEvent;
    public Lifecycle lifecycle;
    public boolean ready;
    public final TouchState touchState;

    public TouchEventSource() {
        TouchState state = new TouchState();
        state.owner = this;
        state.kind = TouchKind.Unknown;
        this.touchState = state;
    }

    public final DelayedAction getOnTouchEvent() {
        TouchSource onTouchEvent = this.onTouchEvent;
        if (onTouchEvent != null) {
            return onTouchEvent;
        }
        CoroutineLauncher.lateinitError("onTouchEvent");
        throw null;
    }
}
