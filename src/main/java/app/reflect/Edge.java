package app.reflect;

/**
 * A directed edge of a {@link GraphModel}, linked into the edge lists of both its end nodes.
 */
public class Edge {
    Node source;
    Node target;
    Edge nextOut;
    Edge prevOut;
    Edge nextIn;
    Edge prevIn;
    /** The position in the edge order of the graph; -1 while the edge is removed or hidden. */
    int index = -1;
    /**
     * GraphModel.select toggles this flag.
     */
    boolean selected;

    Edge(Node source, Node target) {
        this.source = source;
        this.target = target;
    }

    public Node source() {
        return source;
    }

    public Node target() {
        return target;
    }

    /**
     * The next outgoing edge of the source.
     */
    public Edge nextOutEdge() {
        return nextOut;
    }

    /**
     * Same as nextOutEdge: it walks the outgoing edges of the source, not the edge order of the
     * graph.
     */
    public Edge nextEdge() {
        return nextOut;
    }

    /**
     * The next incoming edge of the target.
     */
    public Edge nextInEdge() {
        return nextIn;
    }

    public Edge prevInEdge() {
        return prevIn;
    }

    public boolean isSelfLoop() {
        return source == target;
    }

    public String toString() {
        return "Edge " + source.index + "->" + target.index;
    }
}
