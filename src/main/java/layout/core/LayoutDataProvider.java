package layout.core;

import java.awt.Rectangle;

/**
 * Answers the layout of the elements of a graph: the bounds of a node, the path of an edge, the
 * ports of a node, the bends of an edge, and the bounds of the whole graph.
 */
public interface LayoutDataProvider {
    MutableBounds getNodeLayout(Object node);

    PathData getEdgeLayout(Object edge);

    /**
     * Port positions are offsets from the node's centre, as NodePort holds them.
     */
    NodePort[] getNodePorts(Object node);

    EdgeBend[] getEdgeBends(Object edge);

    Rectangle computeBounds();
}
