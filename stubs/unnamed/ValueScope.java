// Stand-in for Compose's CompositionLocalConsumerModifierNode: reads composition locals.
package unnamed;

public interface ValueScope {
    Object read(ValueKey key);
}
