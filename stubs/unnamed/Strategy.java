// Stand-in for a two-value lambda object of the decompiled code (kind 12: Compose's OperationErrorContext): kind plus its two captured values.
package unnamed;

public final class Strategy implements ErrorContext {
    public final int kind;
    public final Object first, second;

    public Strategy(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
