package app.base;

import app.reflect.Edge;

/**
 * A position in a sequence of edges; valid until it has passed the last one.
 */
public interface EdgeCursor {
    /**
     * Check this before edge or advance; it turns false past the last edge.
     */
    boolean isValid();

    Edge edge();

    void advance();
}
