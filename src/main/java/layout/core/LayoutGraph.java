package layout.core;

import app.base.ItemList;
import app.geom.PointD;
import app.reflect.Edge;
import app.reflect.EdgeList;
import app.reflect.GraphModel;
import app.reflect.Node;
import graphkit.base.PathList;
import graphkit.geom.Point;
import graphkit.geom.Size;
import graphkit.layout.EdgeRoute;
import layout.geometry.Point2D;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * A graph that also holds the layout of its elements: a box for each node, and for each edge its
 * bends and the offsets of its ends from the centres of its end nodes.
 */
public class LayoutGraph extends GraphModel {
    private final Map boxes = new HashMap();
    private final Map routes = new HashMap();

    public LayoutGraph() {
    }

    /**
     * The box of the node, which callers may change in place. A new node has a 30 by 30 box at
     * the origin.
     */
    public Rectangle2D.Double getBox(Node node) {
        // Created on first read, so even a read stores a default 30 by 30 box for the node.
        Rectangle2D.Double box = (Rectangle2D.Double) boxes.get(node);
        if (box == null) {
            box = new Rectangle2D.Double(0, 0, 30, 30);
            boxes.put(node, box);
        }
        return box;
    }

    /**
     * A new Point each call; changing it leaves the box as it is.
     */
    public Point getCenter(Node node) {
        Rectangle2D.Double box = getBox(node);
        return new Point(box.getCenterX(), box.getCenterY());
    }

    /**
     * Changes the size of the node's box; its upper left corner stays.
     */
    public void setSize(Node node, Size size) {
        Rectangle2D.Double box = getBox(node);
        // Only width and height change, so the centre shifts by half the change; e.g. width 30 to
        // 50 moves it 10 to the right.
        box.width = size.width;
        box.height = size.height;
    }

    /**
     * The layout of the edge, which callers may change in place.
     */
    public EdgeRoute getEdgeLayout(Edge edge) {
        EdgeRoute route = (EdgeRoute) routes.get(edge);
        // Created on first request; later calls answer the same route object.
        if (route == null) {
            route = new EdgeRoute();
            routes.put(edge, route);
        }
        return route;
    }

    /**
     * The absolute position of the edge's source end.
     */
    public PointD getSourcePoint(Edge edge) {
        Point c = getCenter(edge.source());
        Point2D offset = getEdgeLayout(edge).getStartPoint();
        // The offset is relative, so moving the source node moves this end with it.
        return new PointD(c.x + offset.x, c.y + offset.y);
    }

    public PointD getTargetPoint(Edge edge) {
        Point c = getCenter(edge.target());
        Point2D offset = getEdgeLayout(edge).getEndPoint();
        return new PointD(c.x + offset.x, c.y + offset.y);
    }

    /**
     * The offset of the edge's source end from the centre of its source.
     */
    public Point parentOf(Edge edge) {
        // An offset, not an absolute point; add getCenter of the source for that.
        Point2D offset = getEdgeLayout(edge).getStartPoint();
        return new Point(offset.x, offset.y);
    }

    public void setParent(Edge edge, Point offset) {
        // Same as setSourceOffset: an offset from the centre of the source.
        setSourceOffset(edge, offset);
    }

    public void setSourceOffset(Edge edge, Point offset) {
        getEdgeLayout(edge).setStartPoint(new Point2D(offset.x, offset.y));
    }

    /**
     * A copy of the bends of the edge, as points.
     */
    public PathList getPath(Edge edge) {
        EdgeRoute route = getEdgeLayout(edge);
        PathList path = new PathList();
        for (int i = 0; i < route.pointCount(); i++) {
            // Copied into new Points, so changing the list leaves the route as it is.
            path.add(new Point(route.getPoint(i).x, route.getPoint(i).y));
        }
        return path;
    }

    /**
     * Replaces the bends of the edge by the points of the list.
     */
    public void setPath(Edge edge, PathList path) {
        EdgeRoute route = getEdgeLayout(edge);
        // The start and end offsets stay; only the bends are replaced.
        route.clearPoints();
        for (app.base.ListCell cell = path.firstCell(); cell != null; cell = cell.next()) {
            PointD p = (PointD) cell.getItem();
            route.addPoint(p.x, p.y);
        }
    }

    /**
     * The whole path of the edge in absolute points: its source end, its bends and its target end.
     */
    public ItemList getPoints(Edge edge) {
        EdgeRoute route = getEdgeLayout(edge);
        ItemList points = new ItemList();
        // Ends come first and last, so the list holds two more items than there are bends.
        points.add(getSourcePoint(edge));
        for (int i = 0; i < route.pointCount(); i++) {
            points.add(route.getPoint(i));
        }
        points.add(getTargetPoint(edge));
        return points;
    }

    /**
     * Sets the whole path of the edge from a list of at least two absolute points: the first is
     * the source end, the last the target end and the others the bends.
     */
    public void setPoints(Edge edge, ItemList points) {
        // An empty list throws here; a single point is taken as both ends.
        PointD[] pts = (PointD[]) points.toArray(new PointD[points.size()]);
        EdgeRoute route = getEdgeLayout(edge);
        Point s = getCenter(edge.source());
        Point t = getCenter(edge.target());
        // Offsets are taken against the current centres, so set node boxes first; e.g. an end at
        // (50, 15) with centre (15, 15) stores (35, 0).
        route.setStartPoint(new Point2D(pts[0].x - s.x, pts[0].y - s.y));
        route.setEndPoint(new Point2D(pts[pts.length - 1].x - t.x, pts[pts.length - 1].y - t.y));
        route.clearPoints();
        // Bends stay absolute; only the two ends become offsets.
        for (int i = 1; i < pts.length - 1; i++) {
            route.addPoint(pts[i].x, pts[i].y);
        }
    }

    /**
     * The points where the node's edges attach, as offsets from its centre: the outgoing edges'
     * first, then the incoming edges'.
     */
    public NodePort[] getNodePorts(Node node) {
        ArrayList ports = new ArrayList();
        // Outgoing edges first, so the first out-degree ports belong to them.
        for (Edge e = node.firstOutEdge(); e != null; e = e.nextOutEdge()) {
            Point2D p = getEdgeLayout(e).getStartPoint();
            ports.add(new NodePort(p.x, p.y));
        }
        for (Edge e = node.firstInEdge(); e != null; e = e.nextInEdge()) {
            // The end offset, since this node is the edge's target.
            Point2D p = getEdgeLayout(e).getEndPoint();
            ports.add(new NodePort(p.x, p.y));
        }
        return (NodePort[]) ports.toArray(new NodePort[ports.size()]);
    }

    public EdgeBend[] getEdgeBends(Edge edge) {
        EdgeRoute route = getEdgeLayout(edge);
        // Empty for an edge without bends.
        EdgeBend[] bends = new EdgeBend[route.pointCount()];
        for (int i = 0; i < bends.length; i++) {
            bends[i] = new EdgeBend(route.getPoint(i).x, route.getPoint(i).y);
        }
        return bends;
    }

    // Members for the tree layouters.

    /**
     * Makes sure that the node and its outgoing edges have their layouts before a tree layouter
     * places them.
     */
    public void prepare(Node node) {
        // Called for its side effect of creating the default box and routes.
        getBox(node);
        for (Edge edge = node.firstOutEdge(); edge != null; edge = edge.nextOutEdge()) {
            getEdgeLayout(edge);
        }
    }

    /**
     * The same route as getEdgeLayout, so changes show in the edge's layout.
     */
    public EdgeRoute getRegion(Edge edge) {
        return getEdgeLayout(edge);
    }

    /**
     * The absolute point where the edge leaves its source.
     */
    public Point getPort(Edge edge) {
        // The source end: the source's centre plus the start offset.
        PointD p = getSourcePoint(edge);
        return new Point(p.x, p.y);
    }

    /**
     * The absolute point where the edge meets its target: the first point of the edge as seen
     * from its target.
     */
    public Point getFirstPoint(Edge edge) {
        PointD p = getTargetPoint(edge);
        return new Point(p.x, p.y);
    }

    /**
     * Replaces the bends of the edge by the points of the list.
     */
    public void setEdgeRoute(Edge edge, EdgeList bends) {
        PathList path = new PathList();
        // setPath casts every item to PointD, so the list must hold only points.
        path.appendAll(bends.cursor());
        setPath(edge, path);
    }

    public EdgeInfo edgeInfo(Edge edge) {
        // The anchor is the absolute x of the target end.
        return new EdgeInfo(getTargetPoint(edge).x);
    }

    /**
     * The run of the edge along x, from its source end to its target end; negative when the
     * target end lies to the left.
     */
    public double edgeWidth(Edge edge) {
        // E.g. a source end at x 10 and a target end at x 4 give -6.
        return getTargetPoint(edge).x - getSourcePoint(edge).x;
    }

    /**
     * The x of the centre of the node.
     */
    public double positionOf(Node node) {
        // The centre, not the left edge; e.g. a box at x 25 of width 30 gives 40.
        return getBox(node).getCenterX();
    }

    /**
     * What the tree layouters read of an edge: the anchor is the x where it meets its target.
     */
    public static class EdgeInfo {
        public final double anchor;

        EdgeInfo(double anchor) {
            this.anchor = anchor;
        }
    }
}
