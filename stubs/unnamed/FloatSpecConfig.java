// Stand-in for the config a CompositeFloatSpec is built from.
package unnamed;

public class FloatSpecConfig {
}
