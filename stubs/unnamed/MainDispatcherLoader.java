// Stand-in for kotlinx's MainDispatcherLoader: no UiDispatcher is loaded here (callers fall back to DefaultDelay).
package unnamed;

public final class MainDispatcherLoader {
    public static final UiDispatcher dispatcher = null;
}
