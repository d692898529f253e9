/*
 * Two hash maps hold the GlyphInfo of nodes and the EdgeData of edges, keyed by the element
 * object; a getter returns null for an element never set.
 */
package app.glyph.hint;

import app.reflect.Edge;
import app.reflect.Node;

import java.util.HashMap;
import java.util.Map;

/**
 * The data of the nodes and edges of a layered graph.
 */
class MetricsMap {
    private final Map nodeData = new HashMap();
    private final Map edgeData = new HashMap();

    MetricsMap() {
    }

    GlyphInfo getNodeData(Node node) {
        return (GlyphInfo) nodeData.get(node);
    }

    void setNodeData(Node node, GlyphInfo data) {
        nodeData.put(node, data);
    }

    EdgeData getEdgeData(Edge edge) {
        return (EdgeData) edgeData.get(edge);
    }

    /**
     * A later call replaces the edge's data; LinkFactory uses this to copy an edge's data onto
     * each new link.
     */
    void setEdgeData(Edge edge, EdgeData data) {
        edgeData.put(edge, data);
    }
}
