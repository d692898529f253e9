package graphkit.base;

import app.reflect.Edge;

/**
 * A position in a sequence of edges; hasNext tells whether it is still on an edge.
 */
public interface EdgeCursor {
    /**
     * True while the cursor is on an edge, not whether another follows it.
     */
    boolean hasNext();

    Edge current();

    void next();
}
