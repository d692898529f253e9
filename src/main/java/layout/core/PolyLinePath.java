package layout.core;

import layout.geometry.Point2D;

import java.util.ArrayList;

/**
 * A polyline is a path made up of line segments.
 * For convenience this class also provides lookup and mutation methods for
 * start and end point coordinates.
 */
public class PolyLinePath implements PathData {

	private ArrayList points;
	/**
	 * Start and end default to the origin, not null.
	 */
	private Point2D startPoint = Point2D.ORIGIN;
	private Point2D endPoint = Point2D.ORIGIN;

	/**
	 * Creates an empty instance of PolyLine.
	 */
	public PolyLinePath() {
		// Small initial capacity; lists grow as needed.
		points = new ArrayList(5);
	}

	/**
	 * Clones the given <code>PathData</code> into a PolyLine.
	 */
	public PolyLinePath(PathData pd) {
		// Copies point references, not the points, in index order.
		this();
		for (int i = 0; i < pd.pointCount(); ++i) {
			points.add(pd.getPoint(i));
		}
		startPoint = pd.getStartPoint();
		endPoint = pd.getEndPoint();
	}

	/**
	 * Returns the number of control points for this path.
	 *
	 * @return the number of control points for this path.
	 * @see #getPoint(int) 
	 * @see #setPoint(int,double,double)
	 * @see #addPoint(double,double)
	 * @see #clearPoints()
	 */
	public int pointCount() {
		return points.size();
	}

	/**
	 * Returns the control point at the given index.
	 *
	 * @param index the index of the control point.
	 * @return the control point at the given index.
	 * @see #pointCount()
	 * @see #setPoint(int,double,double)
	 * @see #addPoint(double,double)
	 * @see #clearPoints() 
	 */
	public Point2D getPoint(int index) {
		return (Point2D) points.get(index);
	}

	/**
	 * Sets the point coordinates for the control point at the given specified index. The index must be
	 * smaller than <code>pointCount()</code>.
	 *
	 * @param index the index of the control point.
	 * @param x     the modified x-coordinate.
	 * @param y     the modified y-coordinate.
	 * @see #pointCount()
	 * @see #getPoint(int)
	 * @see #addPoint(double,double)
	 * @see #clearPoints() 
	 */
	public void setPoint(int index, double x, double y) {
		// Index must be below pointCount(), or ArrayList throws IndexOutOfBoundsException.
		points.set(index, new Point2D(x, y));
	}

	/**
	 * Appends a point with the specified coordinates to the path of control points.
	 * @param x the x coordinates of the point to be appended
	 * @param y the y coordinates of the point to be appended
	 * @see #setPoint(int,double,double)
	 */
	public void addPoint(double x, double y) {
		points.add(new Point2D(x, y));
	}

	/**
	 * Clears the control points for the path.
	 * @see #pointCount()
	 * @see #getPoint(int)
	 * @see #setPoint(int,double,double)
	 * @see #addPoint(double,double)
	 */
	public void clearPoints() {
		// Start and end points are kept; only control points are removed.
		points.clear();
	}

	/**
	 * The start point of the path.
	 *
	 * @return the path's start point.
	 */
	public Point2D getStartPoint() {
		return startPoint;
	}

	/**
	 * The end point of the path.
	 *
	 * @return the path's end point.
	 */
	public Point2D getEndPoint() {
		return endPoint;
	}

	/**
	 * Sets the start point of the path.
	 * @param p the new start point
	 * @see #setEndPoint(Point2D)
	 */
	public void setStartPoint(Point2D p) {
		startPoint = p;
	}

	/**
	 * Sets the end point of the path.
	 * @param p the new end point
	 */
	public void setEndPoint(Point2D p) {
		endPoint = p;
	}

}
