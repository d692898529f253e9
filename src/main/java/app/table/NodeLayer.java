package app.table;

import a.h.Point2D;
import app.reflect.Edge;
import app.reflect.Node;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

/**
 * Paints the bends of an edge as small squares, and its overlay over them while that is enabled.
 */
class NodeLayer {
    OverlayState overlayState;
    /**
     * Fixed when the layer is made.
     */
    private final boolean overlayEnabled;

    NodeLayer(OverlayState overlayState, boolean overlayEnabled) {
        this.overlayState = overlayState;
        this.overlayEnabled = overlayEnabled;
    }

    boolean isOverlayEnabled() {
        return this.overlayEnabled;
    }

    /**
     * The bounds of the overlay.
     */
    Rectangle getBounds() {
        // Starts empty, with a negative size, so computeBounds makes it exactly the overlay's
        // bounds.
        Rectangle bounds = new Rectangle(0, 0, -1, -1);
        this.overlayState.computeBounds(bounds);
        return bounds;
    }

    void paintBend(Graphics2D graphics, Point2D point, Node node, Edge edge) {
        // A 4 by 4 square centred on the bend.
        graphics.fill(new Rectangle2D.Double(point.x - 2, point.y - 2, 4, 4));
    }

    void paintOverlay(Graphics2D graphics, OverlayState overlay) {
        overlay.paintOverlay(graphics);
    }
}
