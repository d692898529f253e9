package app.layout.tree;

import app.geom.Extent;
import app.reflect.Node;
import graphkit.layout.EdgeRoute;
import layout.core.LayoutGraph;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;

/**
 * The cell of a node for {@link RoutingLayout}: the box of the node in the graph, the cells of
 * its children and the bends of the edges to them; moving a cell moves all of them. y grows
 * downward, and the cells are built with their nodes at the top of the layout area (y = 0), so
 * the leaves stay there and each parent goes above its children.
 * <p>The position of a cell is where the edge from its parent arrives; until it is set, it is the
 * upper left corner of the cell. The width and height of a cell are the levels at which it starts
 * across and down: its left and its top.</p>
 */
public class LayoutCell implements RoutingContainer {
    private final LayoutGraph graph;
    private final Node node;
    private final Rectangle2D.Double bounds;
    private final ArrayList children = new ArrayList();
    /**
     * NaN marks an unset position; getX and getY then answer the corner of bounds.
     */
    private double positionX = Double.NaN;
    private double positionY;
    private double span;

    public LayoutCell(LayoutGraph graph, Node node) {
        this.graph = graph;
        this.node = node;
        // A copy, so growing the bounds by the children leaves the node's box in the graph alone.
        this.bounds = (Rectangle2D.Double) graph.getBox(node).clone();
    }

    public Node getNode() {
        return node;
    }

    public double getX() {
        return Double.isNaN(positionX) ? bounds.x : positionX;
    }

    public double getY() {
        // Tests positionX, not positionY, since setPosition always sets both together.
        return Double.isNaN(positionX) ? bounds.y : positionY;
    }

    public void setPosition(double x, double y) {
        positionX = x;
        positionY = y;
    }

    public double getWidth() {
        return bounds.x;
    }

    public double getHeight() {
        return bounds.y;
    }

    public double getRight() {
        return bounds.getMaxX();
    }

    /**
     * The height of the node itself.
     */
    public double getSize() {
        return graph.getBox(node).height;
    }

    public LayoutBounds getBounds() {
        return new LayoutBounds(bounds.getMinX(), bounds.getMaxX());
    }

    public LayoutBounds getLayoutBounds() {
        return getBounds();
    }

    public double getPrimarySize() {
        return getX();
    }

    public double getSecondarySize() {
        return getY();
    }

    public void shiftPrimary(double distance) {
        // With no position set, this starts from the corner and sets one.
        setPosition(getX() + distance, getY());
    }

    /**
     * The extent of a side of the cell; the sides go clockwise from 0 at the top.
     */
    public Extent extentAt(int side) {
        if (side == 1 || side == 3) {
            // Example: bounds x 0 to 50, y 10 to 40; side 1 is the line y 10 to 40 at x 50.
            return new Extent(bounds.getMinY(), bounds.getMaxY(), side == 1 ? bounds.getMaxX() : bounds.getMinX());
        }
        // Sides 0 and 2 are a single y reaching across from the left to the right of the bounds.
        final double y = side == 0 ? bounds.getMinY() : bounds.getMaxY();
        final Extent extent = new Extent(y, y, bounds.getMinX());
        extent.add(new Extent(y, y, bounds.getMaxX()));
        return extent;
    }

    /**
     * Takes the rectangle between the two points into the bounds of the cell.
     */
    public void setBounds(double x1, double y1, double x2, double y2) {
        bounds.add(x1, y1);
        bounds.add(x2, y2);
    }

    /**
     * The run along x of the edge from the parent, which ends at the position.
     */
    public void setSpan(double span) {
        this.span = span;
    }

    /**
     * Adds the cell of a child. The edge to it gets two bends on the level of the child's
     * position: below its start, span before the position, and at the position.
     */
    public void addChild(LayoutCell child) {
        children.add(child);
        // The cell grows to cover the child's whole cell, not just the child's node.
        bounds.add(child.bounds);
        final EdgeRoute route = graph.getEdgeLayout(node.edgeTo(child.node));
        // Example: a child at (100, 40) with span 30 gives bends (70, 40) and (100, 40).
        route.addPoint(child.getX() - child.span, child.getY());
        route.addPoint(child.getX(), child.getY());
    }

    /**
     * Moves the cell so that its upper left corner comes to its position.
     */
    public void arrange() {
        final double x = getX();
        final double y = getY();
        // Moves by the distance from the corner to the position; with no position set that is 0
        // both ways.
        setOffset(x - bounds.x, y - bounds.y);
        // Cleared only after setOffset has moved it along, so the position reads as the corner
        // again.
        positionX = Double.NaN;
    }

    /**
     * Moves the cell by the given distances.
     */
    public void setOffset(double dx, double dy) {
        NodeLayout.translate(graph.getBox(node), dx, dy);
        NodeLayout.translate(bounds, dx, dy);
        // With no position set, NaN plus dx stays NaN, so the position stays unset.
        positionX += dx;
        positionY += dy;
        for (int i = 0; i < children.size(); i++) {
            final LayoutCell child = (LayoutCell) children.get(i);
            // The children and the bends to them move by the same distances, so the subtree keeps
            // its shape.
            child.setOffset(dx, dy);
            NodeLayout.moveBends(graph.getEdgeLayout(node.edgeTo(child.node)), dx, dy);
        }
    }
}
