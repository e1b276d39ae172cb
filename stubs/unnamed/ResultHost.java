// Stand-in for AndroidX ComponentActivity's holder of its result registry.
package unnamed;

public class ResultHost {
    public final ResultRegistry dispatcher = new ResultRegistry();
}
