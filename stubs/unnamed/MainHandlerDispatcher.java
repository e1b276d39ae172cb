// Stand-in for kotlinx-coroutines-android's Main handler dispatcher.
package unnamed;

public final class MainHandlerDispatcher {
    public static final HandlerDispatcher INSTANCE = new HandlerDispatcher(CoroutinesDispatchers.factory.createDispatcher());
}
