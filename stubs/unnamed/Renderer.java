// Stand-in for a composable lambda with receiver (Function3: scope, composer, changed).
package unnamed;

import kotlin.jvm.functions.Function3;

public interface Renderer extends Function3 {
}
