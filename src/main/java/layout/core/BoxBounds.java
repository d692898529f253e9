package layout.core;

import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

/**
 * A rectangle seen as bounds, which changes the rectangle in place, and which another rectangle
 * can be grown to include.
 */
public final class BoxBounds implements MutableBounds {
    private final Rectangle2D.Double rect;

    public BoxBounds(Rectangle2D.Double rect) {
        // Kept without copying, so the setters change the caller's rectangle.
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
    public void include(Rectangle rectangle) {
        // getBounds rounds outwards to whole numbers, so the rectangle grows to cover fractional
        // edges.
        rectangle.add(this.rect.getBounds());
    }
}
