package a.h;

import app.geom.PointD;

/**
 * A point painted by a node layer; see {@link PointD}.
 */
public class Point2D extends PointD {
    /**
     * Equal to any PointD with the same coordinates, as PointD.equals decides.
     */
    public Point2D(double x, double y) {
        super(x, y);
    }
}
