package graphkit.base;

import app.reflect.Node;

/**
 * A position in a sequence of nodes; hasNext tells whether it is still on a node.
 */
public interface NodeCursor {
    boolean hasNext();

    /**
     * The node under the cursor; read it before calling next.
     */
    Node current();

    void next();
}
