package app.table;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

/**
 * A rectangle drawn over a view while it is visible.
 */
class OverlayState {
    /**
     * The reference is final, but the rectangle itself can still change.
     */
    final Rectangle2D.Double bounds;
    private boolean visible;

    OverlayState(Rectangle2D.Double bounds) {
        this.bounds = bounds;
    }

    boolean isVisible() {
        return this.visible;
    }

    void setVisible(boolean visible) {
        this.visible = visible;
    }

    void paintOverlay(Graphics2D graphics) {
        // A hidden overlay draws nothing, though computeBounds still counts it.
        if (this.visible) {
            graphics.draw(this.bounds);
        }
    }

    /**
     * Grows the rectangle to include the overlay, visible or not. A rectangle with a negative
     * width or height is empty and becomes the overlay's bounds.
     */
    void computeBounds(Rectangle rectangle) {
        // getBounds rounds outward to whole pixels: x from 0.5 to 2.5 becomes x 0, width 3.
        rectangle.add(this.bounds.getBounds());
    }
}
