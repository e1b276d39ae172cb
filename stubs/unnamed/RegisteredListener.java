// Stand-in for a listener entry: kind and handler.
package unnamed;

public final class RegisteredListener {
    public final int kind;
    public final EventHandler handler;

    public RegisteredListener(int kind, EventHandler handler) { this.kind = kind; this.handler = handler; }
}
