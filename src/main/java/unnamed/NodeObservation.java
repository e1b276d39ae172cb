package unnamed;

/** What a node-info (port 4: role) or position (port 3: H3 cell) packet tells about its sender. */
public final class NodeObservation {
    public final int port;
    public final String nodeHash;
    public final String role;
    public final String cell;

    public NodeObservation(int port, String nodeHash, String role, String cell) {
        this.port = port;
        this.nodeHash = nodeHash;
        this.role = role;
        this.cell = cell;
    }
}
