// Stand-in for Kotlin's KFunction: marks a callable reference to a named function.
package unnamed;

public interface FunctionValue {
}
