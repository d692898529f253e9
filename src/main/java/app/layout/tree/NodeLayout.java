package app.layout.tree;

import app.reflect.Edge;
import app.reflect.Node;
import graphkit.geom.Point;
import graphkit.layout.EdgeRoute;
import layout.core.LayoutGraph;
import layout.geometry.Point2D;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;

/**
 * The layout of a subtree for the tree layouters: its bounds, the layouts of the subtrees below
 * its node, and its anchor, where the edge from the parent ends. Moving it moves the node boxes
 * and the edge bends of the whole subtree in the graph.
 */
public class NodeLayout {
    final LayoutGraph graph;
    final Node node;
    private final Rectangle2D.Double bounds;
    private final ArrayList children = new ArrayList();
    private EdgeRoute route;
    private double anchorX;
    private double anchorY;

    /**
     * The layout of the node alone, anchored at its centre.
     */
    public NodeLayout(LayoutGraph graph, Node node) {
        this.graph = graph;
        this.node = node;
        // The box is cloned so that growing the subtree bounds by children and the anchor leaves
        // the node's own box in the graph unchanged.
        this.bounds = (Rectangle2D.Double) graph.getBox(node).clone();
        this.anchorX = bounds.getCenterX();
        this.anchorY = bounds.getCenterY();
    }

    /**
     * The bounds of the subtree.
     */
    public Rectangle2D getBox() {
        return bounds;
    }

    public double getX() {
        return bounds.x;
    }

    public double getY() {
        return bounds.y;
    }

    public double getWidth() {
        return bounds.width;
    }

    public double getHeight() {
        return bounds.height;
    }

    public double getAnchorX() {
        return anchorX;
    }

    public double getAnchorY() {
        return anchorY;
    }

    public void setAnchor(double x, double y) {
        anchorX = x;
        anchorY = y;
    }

    /**
     * Takes the anchor into the bounds of the subtree.
     */
    public void updateAnchor() {
        // Call this after moving the anchor outside the node, so the subtree bounds cover it.
        bounds.add(anchorX, anchorY);
    }

    /**
     * Moves the subtree by the given distances.
     */
    public void setLocation(double dx, double dy) {
        // The node box in the graph and the subtree bounds are separate rectangles, so both are
        // moved. Each child then moves its own box, bounds and route.
        translate(graph.getBox(node), dx, dy);
        translate(bounds, dx, dy);
        anchorX += dx;
        anchorY += dy;
        for (int i = 0; i < children.size(); i++) {
            ((NodeLayout) children.get(i)).setLocation(dx, dy);
        }
        // Without a route set by setEdgeRoute, the bends of the edge from the parent stay where
        // they are.
        if (route != null) {
            moveBends(route, dx, dy);
        }
    }

    /**
     * The route of the edge from the parent, whose bends move with the subtree from now on.
     */
    public void setEdgeRoute(EdgeRoute route) {
        this.route = route;
    }

    /**
     * Ends the edge from the parent at the anchor.
     */
    public void assignStyles(LayoutGraph graph, Edge edge) {
        final Point center = graph.getCenter(node);
        // The end point is taken from the node centre: an anchor at (30, 10) with a centre at (20,
        // 10) gives (10, 0).
        graph.getEdgeLayout(edge).setEndPoint(new Point2D(anchorX - center.x, anchorY - center.y));
    }

    public void addChild(NodeLayout child) {
        children.add(child);
        // The bounds only grow; a child moved later is not taken in again.
        bounds.add(child.bounds);
    }

    static void translate(Rectangle2D.Double r, double dx, double dy) {
        r.x += dx;
        r.y += dy;
    }

    static void moveBends(EdgeRoute route, double dx, double dy) {
        for (int i = 0; i < route.pointCount(); i++) {
            route.setPoint(i, route.getPoint(i).x + dx, route.getPoint(i).y + dy);
        }
    }
}
