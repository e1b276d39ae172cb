// Stand-in for Kotlin's Function1 (a one-argument callback); the same thing as ObjectFunction.
package unnamed;

public interface DelayedAction extends ObjectFunction {
}
