// Stand-in for Kotlin's FunctionReferenceImpl base: a bound reference to a named method of receiver.
package unnamed;

public abstract class BoundReference implements FunctionValue {
    public final Object receiver;
    public final String name;
    public final String signature;

    public BoundReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        this.receiver = receiver;
        this.name = name;
        this.signature = signature;
    }
}
