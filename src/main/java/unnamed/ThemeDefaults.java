package unnamed;

public abstract class ThemeDefaults {
    public static final ThemeTokens defaultTheme;

    static {
        // Reading the dispatcher factory forces its class to initialize before the theme is
        // assigned.
        DispatcherFactory factory = CoroutinesDispatchers.factory;
        defaultTheme = DefaultTheme.INSTANCE;
    }
}
