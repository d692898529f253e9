package app.table;

import app.base.ListCell;
import app.geom.PointD;
import app.reflect.Edge;
import app.reflect.Node;
import layout.core.BoxBounds;
import layout.core.EdgeBend;
import layout.core.LayoutGraph;
import layout.core.MutableBounds;
import layout.core.NodePort;
import layout.core.PathData;

import java.awt.geom.Rectangle2D;
import java.util.HashMap;
import java.util.Map;

/**
 * A layout graph whose nodes are bound to their realizers. It answers the lookups of a layout
 * data provider from its layout: the box of a node, the path of an edge, the ports where a node's
 * edges attach and the bends of an edge.
 */
class LayerIndex extends LayoutGraph {
    private final Map realizers = new HashMap();

    /**
     * Binds the node to the realizer; the realizer that held it before lets it go.
     */
    void move(Node node, PortRealizer realizer) {
        // put returns the node's earlier realizer, or null the first time.
        PortRealizer old = (PortRealizer) this.realizers.put(node, realizer);
        if (old != null) {
            // The old realizer is unbound before the new one is bound, so binding a node again to
            // the same realizer still leaves it bound.
            old.setNode(null);
        }
        realizer.setNode(node);
    }

    MutableBounds getNodeLayout(Object node) {
        return lookupNode((Node) node);
    }

    /**
     * The live box of the node.
     */
    BoxBounds lookupNode(Node node) {
        return new BoxBounds(getBox(node));
    }

    PathData getEdgeLayout(Object edge) {
        // Casts and calls the Edge overload; any other type throws ClassCastException.
        return getEdgeLayout((Edge) edge);
    }

    /**
     * The bounds of the whole path of the edge, its ends included.
     */
    BoxBounds lookupEdge(Edge edge) {
        // The edge's point list needs at least one point.
        ListCell cell = getPoints(edge).firstCell();
        PointD p = (PointD) cell.getItem();
        // Starts as a zero-size box at the first point and grows with each later one. Example:
        // (0,0), (10,5), (4,-2) give x 0 to 10 and y -2 to 5.
        Rectangle2D.Double rect = new Rectangle2D.Double(p.x, p.y, 0, 0);
        for (cell = cell.next(); cell != null; cell = cell.next()) {
            p = (PointD) cell.getItem();
            rect.add(p.x, p.y);
        }
        return new BoxBounds(rect);
    }

    NodePort[] getNodePorts(Object node) {
        return getNodePorts((Node) node);
    }

    EdgeBend[] getEdgeBends(Object edge) {
        return getEdgeBends((Edge) edge);
    }
}
