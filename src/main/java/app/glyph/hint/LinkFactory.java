package app.glyph.hint;

import app.reflect.Edge;
import app.reflect.Node;
import layout.core.LayoutGraph;
import layout.core.PathData;

/**
 * Makes the chain nodes and the links through them in a graph, and registers them in the metrics.
 * A link or connector made for an original edge carries that edge's data.
 */
class LinkFactory {
    private final LayoutGraph graph;
    private final MetricsMap metrics;

    LinkFactory(LayoutGraph graph, MetricsMap metrics) {
        this.graph = graph;
        this.metrics = metrics;
    }

    /**
     * Creates a chain node of the group on the scanline; its layer is the scanline's index.
     */
    Node createChainNode(ScanLine line, Object groupKey) {
        Node node = graph.createNode();
        line.getNodes().add(node);
        // A StemHinter starts without metrics, so getMetrics answers null until they are set.
        metrics.setNodeData(node, new StemHinter(line));
        return node;
    }

    /**
     * Creates a link for the edge; a link that starts at the edge's source (atSource) or ends at
     * its target (atTarget) takes over the edge's port there.
     */
    Edge createLink(Node source, Node target, Edge edge, boolean atSource, boolean atTarget) {
        // The connector already carries the edge's data; the ports are copied on top of it.
        Edge link = createConnector(source, target, edge);
        PathData layout = graph.getEdgeLayout(edge);
        if (atSource) {
            // The link leaves from the same point as the edge.
            graph.getEdgeLayout(link).setStartPoint(layout.getStartPoint());
        }
        if (atTarget) {
            graph.getEdgeLayout(link).setEndPoint(layout.getEndPoint());
        }
        return link;
    }

    /**
     * Creates a connector between two chain nodes for the edge.
     */
    Edge createConnector(Node source, Node target, Edge edge) {
        Edge link = graph.createEdge(source, target);
        // Shares the edge's EdgeData object; an edge without data gives the link null.
        metrics.setEdgeData(link, metrics.getEdgeData(edge));
        return link;
    }
}
