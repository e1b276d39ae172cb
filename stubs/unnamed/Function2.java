// Stand-in for kotlin.jvm.functions.Function2 over Objects (composable and suspend lambdas).
package unnamed;

public interface Function2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
