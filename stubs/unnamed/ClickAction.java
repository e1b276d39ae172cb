// Stand-in for Kotlin's Function0 (a no-argument callback such as onClick).
package unnamed;

public interface ClickAction {
    /** The receiver scope handed to row content lambdas. */
    BoxScope instance = BoxScope.INSTANCE;

    Object invoke();

    static Modifier baseModifier() { return EmptyModifier.INSTANCE; }
}
