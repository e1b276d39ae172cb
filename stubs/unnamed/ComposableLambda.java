// Stand-in for Compose's ComposableLambda with a receiver: invoke(scope, composer, changed).
package unnamed;

public interface ComposableLambda {
    Object invoke(Object scope, Object composer, Object changed);
}
