package layout.core;

/**
 * A port of a node: a point where edges attach, as an offset from the node's centre.
 */
public class NodePort {
    public final double x;
    public final double y;

    /**
     * Offsets from the node's centre, not absolute coordinates.
     */
    public NodePort(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
