// Stand-in for kotlinx's CoroutineDispatcher base as the decompiled code names it.
package unnamed;

public abstract class DispatcherBase extends kotlinx.coroutines.CoroutineDispatcher {
}
