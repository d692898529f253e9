package app.reflect;

import java.util.List;

/**
 * Walks a snapshot of nodes; later changes of the graph do not change it.
 */
public class NodeCursor implements graphkit.base.NodeCursor {
    private final List nodes;
    private int index;

    /**
     * The list is kept, not copied. GraphModel.nodes and Node.getChildren pass fresh lists, and
     * those lists are the snapshot.
     */
    public NodeCursor(List nodes) {
        this.nodes = nodes;
    }

    public boolean hasMore() {
        return index < nodes.size();
    }

    public boolean hasNext() {
        return index < nodes.size();
    }

    /**
     * Returns the node at the cursor, or null once the cursor has passed the last one.
     */
    public Node current() {
        return index < nodes.size() ? (Node) nodes.get(index) : null;
    }

    public void next() {
        index++;
    }
}
