package layout.core;

import layout.geometry.Point2D;

/**
 * The path of an edge: its control points in order, and its start and end points.
 */
public interface PathData {
    int pointCount();

    Point2D getPoint(int index);

    void addPoint(double x, double y);

    void clearPoints();

    /**
     * In LayoutGraph the start and end points are offsets from the end nodes' centres, while the
     * points are absolute.
     */
    Point2D getStartPoint();

    Point2D getEndPoint();

    void setStartPoint(Point2D p);

    void setEndPoint(Point2D p);
}
