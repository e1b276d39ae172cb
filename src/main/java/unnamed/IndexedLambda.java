// Small numbered lambdas: 22 form-encodes a map entry, 25 is the patrol cycle warning; other kinds return their captured value.
package unnamed;

public final class IndexedLambda implements kotlin.jvm.functions.Function0<Object>, kotlin.jvm.functions.Function1<Object, Object> {
    public final int kind;
    public final Object arg;

    public IndexedLambda(int kind) { this(kind, null); }

    public IndexedLambda(int kind, Object arg) {
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public Object invoke() { return kind == 25 ? "Patrol cycle failed; retrying in 10 s" : arg; }

    @Override
    public Object invoke(Object value) { return kind == 22 ? new FormFieldEncoder(kind).invoke(value) : arg; }
}
