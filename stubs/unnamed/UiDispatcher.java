// Stand-in for kotlinx's MainCoroutineDispatcher as loaded by MainDispatcherLoader.
package unnamed;

public abstract class UiDispatcher implements Delay {
    public UiDispatcher immediate;
}
