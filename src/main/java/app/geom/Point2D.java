package app.geom;

/**
 * A point as read by the table views; see {@link PointD}.
 */
public class Point2D extends PointD {
    /**
     * Equal to a PointD or a.h.Point2D with the same x and y.
     */
    public Point2D(double x, double y) {
        super(x, y);
    }
}
