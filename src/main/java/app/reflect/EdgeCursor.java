package app.reflect;

import java.util.List;

/**
 * Walks a snapshot of edges; later changes of the graph do not change it.
 */
public class EdgeCursor implements graphkit.base.EdgeCursor, app.base.EdgeCursor {
    private final List edges;
    private int index;

    public EdgeCursor(List edges) {
        // The list is kept, not copied; GraphModel.edges passes a fresh copy, and that copy is the
        // snapshot.
        this.edges = edges;
    }

    public boolean hasMore() {
        return index < edges.size();
    }

    public boolean hasNext() {
        return index < edges.size();
    }

    public boolean isValid() {
        return index < edges.size();
    }

    /**
     * Returns the edge at the cursor, or null once the cursor has passed the last one.
     */
    public Edge current() {
        return index < edges.size() ? (Edge) edges.get(index) : null;
    }

    public Edge edge() {
        return current();
    }

    /**
     * Moving past the end does no harm: hasMore stays false and current returns null.
     */
    public void next() {
        index++;
    }

    public void advance() {
        index++;
    }
}
