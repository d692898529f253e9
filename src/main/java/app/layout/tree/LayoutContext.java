package app.layout.tree;

import app.reflect.Edge;
import app.reflect.Node;
import graphkit.base.DataSource;
import graphkit.base.NodeMap;
import graphkit.layout.PortConstraints;
import layout.core.LayoutGraph;

/**
 * What the tree layouters share while they change a graph: the edge creator, and the edges that
 * a node is to be centred above.
 */
public class LayoutContext {
    /**
     * Key of the graph's map that marks, with Boolean.TRUE, the outgoing edge of a node whose
     * target the node is centred above.
     */
    public static final Object CENTER_EDGE_KEY = "app.layout.tree.LayoutContext.CENTER_EDGE_KEY";

    private final EdgeCreator edgeCreator;

    public LayoutContext(LayoutGraph graph) {
        this.edgeCreator = new EdgeCreator(graph);
    }

    public EdgeCreator getEdgeCreator() {
        return edgeCreator;
    }

    /**
     * The outgoing edge of the node that the graph's map under CENTER_EDGE_KEY marks, or null.
     */
    static Edge findEdge(Node node, LayoutGraph graph) {
        // The map is looked up once; when none is registered the loop never runs and the method
        // returns null.
        final DataSource marks = graph.getNodeMap(CENTER_EDGE_KEY);
        // Only the first marked edge in out-edge order counts, even when several are marked.
        for (Edge edge = node.firstOutEdge(); marks != null && edge != null; edge = edge.nextOutEdge()) {
            if (Boolean.TRUE.equals(marks.get(edge))) {
                return edge;
            }
        }
        return null;
    }

    /**
     * Gives the edges that a placement creates their source port constraints.
     */
    public static class EdgeCreator {
        private final LayoutGraph graph;

        EdgeCreator(LayoutGraph graph) {
            this.graph = graph;
        }

        /**
         * Keeps the constraint of the edge's source end in the graph's map under
         * PortConstraints.SOURCE_KEY, which is registered if there is none.
         */
        public void add(Edge edge, PortConstraints constraints) {
            // The provider under this key must be a NodeMap, or the cast throws.
            NodeMap map = (NodeMap) graph.getNodeMap(PortConstraints.SOURCE_KEY);
            if (map == null) {
                map = new NodeMap();
                // The new map is registered before the first assign, so later calls find it and
                // keep the earlier constraints.
                graph.setProperty(PortConstraints.SOURCE_KEY, map);
            }
            map.assign(edge, constraints);
        }
    }
}
