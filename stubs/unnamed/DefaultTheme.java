// Stand-in for kotlinx-coroutines-android's Main handler dispatcher.
package unnamed;

public final class DefaultTheme {
    public static final ThemeTokens INSTANCE = new ThemeTokens(CoroutinesDispatchers.factory.createDispatcher());
}
