// Stand-in for kotlin's CoroutineContext as the decompiled code names it.
package unnamed;

public interface Scope {
}
