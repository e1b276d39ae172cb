// Stand-in for a composable lambda with receiver (Function3: scope, composer, changed).
package unnamed;

public interface Renderer extends Function3 {
}
