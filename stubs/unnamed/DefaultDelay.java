// Stand-in for kotlinx's DefaultDelay (the DefaultExecutor).
package unnamed;

public final class DefaultDelay implements Delay {
    public static final DefaultDelay INSTANCE = new DefaultDelay();
}
