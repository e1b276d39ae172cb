// Stand-in for kotlin.jvm.functions.Function1 over Objects; apply is the same call.
package unnamed;

public interface ObjectFunction extends kotlin.jvm.functions.Function1<Object, Object> {
    default Object apply(Object value) {
        return invoke(value);
    }
}
