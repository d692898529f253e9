package graphkit.geom;

import app.geom.PointD;

/**
 * A point of the tree layouters; see {@link PointD}.
 */
public class Point extends PointD {
    /**
     * One shared instance at (0, 0) for every user of ORIGIN.
     */
    public static final Point ORIGIN = new Point(0.0, 0.0);

    public Point(double x, double y) {
        super(x, y);
    }
}
