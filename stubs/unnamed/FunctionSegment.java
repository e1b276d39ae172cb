// Stand-in for Compose's semantics modifier element: holds its properties block (no accessibility tree here).
package unnamed;

public final class FunctionSegment implements Modifier {
    public final ObjectFunction properties;
    public FunctionSegment(ObjectFunction properties) { this.properties = properties; }
}
