package app.layout.tree;

import app.reflect.Edge;
import app.reflect.Node;
import graphkit.base.DataSource;
import graphkit.base.EdgeSet;

/**
 * The style of the edges at a node; and the group ids of edges, which a graph keeps in its map
 * under LayoutKeys.GROUP_KEY.
 */
public class BendStyle {
    private final byte style;

    public BendStyle(byte style) {
        this.style = style;
    }

    /**
     * The outgoing edges of the node in order, the edges of each group id gathered at the place
     * of the first of them.
     */
    static EdgeSet edgesOf(Node node, DataSource groups) {
        final EdgeSet edges = new EdgeSet();
        for (Edge edge = node.firstOutEdge(); edge != null; edge = edge.nextOutEdge()) {
            edges.add(edge);
            final Object id = get(edge, groups);
            // Later edges with the same id are added right after the first; a null id skips this
            // loop.
            for (Edge other = edge.nextOutEdge(); id != null && other != null; other = other.nextOutEdge()) {
                if (id.equals(get(other, groups))) {
                    edges.add(other);
                }
            }
        }
        return edges;
    }

    /**
     * The group id of the edge, or null; there is none without a map.
     */
    static Object get(Edge edge, DataSource groups) {
        // The edge is the key asked of the map.
        return groups == null ? null : groups.get(edge);
    }
}
