package app.base;

/**
 * A change of a graph, reported to its {@link GraphListener}s.
 */
public class GraphEvent {
    /**
     * The codes are not consecutive, so compare getType with these constants, never by range.
     */
    public static final int NODE_CREATED = 0;
    public static final int EDGE_CREATED = 1;
    public static final int NODE_REMOVED = 3;
    public static final int EDGE_REMOVED = 5;
    public static final int EDGE_CHANGED = 10;
    /** Opens a batch of changes. */
    public static final int BATCH_BEGIN = 12;
    /** Closes a batch of changes. */
    public static final int BATCH_END = 13;

    private final Object graph;
    private final int type;
    private final Object data;

    /**
     * Nothing checks that type is one of the constants above; data is stored as given.
     */
    public GraphEvent(Object graph, int type, Object data) {
        this.graph = graph;
        this.type = type;
        this.data = data;
    }

    public Object getGraph() {
        return graph;
    }

    public int getType() {
        return type;
    }

    /**
     * The node or edge that changed; null for the batch events.
     */
    public Object getData() {
        return data;
    }
}
