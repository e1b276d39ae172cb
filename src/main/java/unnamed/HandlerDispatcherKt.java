package unnamed;

public abstract class HandlerDispatcherKt {
    /**
     * Set once when the class loads; every reader gets the same main-thread dispatcher.
     */
    public static final HandlerDispatcher Main;

    static {
        // Reading the dispatcher factory forces its class to initialize before the dispatcher is
        // assigned.
        DispatcherFactory factory = CoroutinesDispatchers.factory;
        Main = MainHandlerDispatcher.INSTANCE;
    }
}
