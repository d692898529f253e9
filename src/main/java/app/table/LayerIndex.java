package app.table;

import app.base.ListCell;
import app.geom.PointD;
import app.reflect.Edge;
import app.reflect.Node;
import graphkit.layout.EdgeRoute;
import layout.core.EdgeBend;
import layout.core.LayoutGraph;
import layout.core.MutableBounds;
import layout.core.NodePort;
import layout.core.PathData;

import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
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
        PortRealizer old = (PortRealizer) this.realizers.put(node, realizer);
        if (old != null) {
            old.setNode(null);
        }
        realizer.setNode(node);
    }

    MutableBounds lookupFirst(Object node) {
        return lookupNode((Node) node);
    }

    /**
     * The live box of the node.
     */
    Bounds lookupNode(Node node) {
        return new Bounds(getBox(node));
    }

    PathData lookupSecond(Object edge) {
        return getEdgeLayout((Edge) edge);
    }

    /**
     * The bounds of the whole path of the edge, its ends included.
     */
    Bounds lookupEdge(Edge edge) {
        ListCell cell = getPoints(edge).firstCell();
        PointD p = (PointD) cell.getItem();
        Rectangle2D.Double rect = new Rectangle2D.Double(p.x, p.y, 0, 0);
        for (cell = cell.next(); cell != null; cell = cell.next()) {
            p = (PointD) cell.getItem();
            rect.add(p.x, p.y);
        }
        return new Bounds(rect);
    }

    /**
     * The ends of the node's outgoing and then incoming edges, as offsets from its centre.
     */
    NodePort[] getFirstArrays(Object object) {
        Node node = (Node) object;
        ArrayList ports = new ArrayList();
        for (Edge e = node.firstOutEdge(); e != null; e = e.nextOutEdge()) {
            PointD p = getEdgeLayout(e).getStartPoint();
            ports.add(new NodePort(p.x, p.y));
        }
        for (Edge e = node.firstInEdge(); e != null; e = e.nextInEdge()) {
            PointD p = getEdgeLayout(e).getEndPoint();
            ports.add(new NodePort(p.x, p.y));
        }
        return (NodePort[]) ports.toArray(new NodePort[ports.size()]);
    }

    EdgeBend[] getSecondArrays(Object edge) {
        EdgeRoute route = getEdgeLayout((Edge) edge);
        EdgeBend[] bends = new EdgeBend[route.pointCount()];
        for (int i = 0; i < bends.length; i++) {
            bends[i] = new EdgeBend(route.getPoint(i).x, route.getPoint(i).y);
        }
        return bends;
    }

    /**
     * A rectangle seen as bounds, that another rectangle can be grown to include.
     */
    static final class Bounds implements MutableBounds {
        private final Rectangle2D.Double rect;

        Bounds(Rectangle2D.Double rect) {
            this.rect = rect;
        }

        public double getX() {
            return this.rect.x;
        }

        public double getY() {
            return this.rect.y;
        }

        public double getWidth() {
            return this.rect.width;
        }

        public double getHeight() {
            return this.rect.height;
        }

        public void setLocation(double x, double y) {
            this.rect.x = x;
            this.rect.y = y;
        }

        public void setSize(double w, double h) {
            this.rect.width = w;
            this.rect.height = h;
        }

        /**
         * Grows the rectangle to include these bounds; an empty rectangle becomes them.
         */
        void include(Rectangle rectangle) {
            rectangle.add(this.rect.getBounds());
        }
    }
}
