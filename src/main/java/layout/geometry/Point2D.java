package layout.geometry;

import app.geom.PointD;

/**
 * A control point of a path; see {@link PointD}.
 */
public class Point2D extends PointD {
    /**
     * The point (0, 0) as a Point2D, for use wherever a control point is expected.
     */
    public static final Point2D ORIGIN = new Point2D(0.0, 0.0);

    public Point2D(double x, double y) {
        super(x, y);
    }
}
