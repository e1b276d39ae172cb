// Stand-in for kotlin.jvm.functions.Function3 over Objects.
package unnamed;

public interface Function3 extends kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
}
