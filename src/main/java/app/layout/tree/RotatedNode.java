package app.layout.tree;

import app.reflect.Edge;
import graphkit.geom.Point;

import java.awt.geom.Rectangle2D;

/**
 * The node of a layout as a {@link Rotation} marks its sides: commit() puts the anchor of the
 * layout on the sides marked for the incoming edge, and starts the outgoing edges at the middle
 * of the side marked for them.
 */
public class RotatedNode {
    /** Sides for the incoming edge and for the outgoing edges: top, right, bottom, left. */
    final boolean[] in = new boolean[4];
    final boolean[] out = new boolean[4];
    private final NodeLayout layout;
    private Rectangle2D box;

    /**
     * The direction is not kept.
     */
    public RotatedNode(Direction direction, NodeLayout layout) {
        this.layout = layout;
    }

    /**
     * Reads the box of the node from the graph.
     */
    public void update() {
        // The box is a clone, so later moves of the node do not change what commit uses.
        box = (Rectangle2D) layout.graph.getBox(layout.node).clone();
    }

    /**
     * Applies the marks to the layout and the graph, using the box read by the last update().
     */
    public void commit() {
        // update() must have run first, or box is null.
        double x = box.getCenterX();
        double y = box.getCenterY();
        // Top wins over bottom, and right over left; an axis with no mark keeps the anchor at the
        // centre.
        if (in[0]) y = box.getMinY(); else if (in[2]) y = box.getMaxY();
        if (in[1]) x = box.getMaxX(); else if (in[3]) x = box.getMinX();
        layout.setAnchor(x, y);

        for (int side = 0; side < 4; side++) {
            if (out[side]) {
                // The offset runs from the node centre to the middle of the side: a 40 x 20 box
                // marked right gives (20, 0).
                final Point port = new Point(side == 1 ? box.getWidth() / 2 : side == 3 ? -box.getWidth() / 2 : 0,
                    side == 0 ? -box.getHeight() / 2 : side == 2 ? box.getHeight() / 2 : 0);
                for (Edge edge = layout.node.firstOutEdge(); edge != null; edge = edge.nextOutEdge()) {
                    layout.graph.setSourceOffset(edge, port);
                }
                // Only the first marked side, in order top, right, bottom, left, sets the ports.
                break;
            }
        }
    }

    public NodeLayout result() {
        return layout;
    }
}
