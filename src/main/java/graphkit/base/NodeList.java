package graphkit.base;

import java.util.ArrayList;

/**
 * A list of nodes, copied from a cursor so that later graph changes leave it as it is.
 */
public class NodeList {
    private final ArrayList nodes = new ArrayList();

    public NodeList(NodeCursor cursor) {
        // This drains the cursor, which is left past its last node afterwards.
        for (; cursor.hasNext(); cursor.next()) {
            nodes.add(cursor.current());
        }
    }

    public NodeCursor cursor() {
        return new app.reflect.NodeCursor(nodes);
    }
}
