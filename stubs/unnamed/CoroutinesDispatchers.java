// Stand-in for kotlinx's main dispatcher loader: the factory it loaded.
package unnamed;

public final class CoroutinesDispatchers {
    public static final DispatcherFactory factory = new DispatcherFactory();
}
