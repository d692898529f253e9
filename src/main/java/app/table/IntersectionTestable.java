package app.table;

import java.awt.geom.Point2D;

/**
 * Tests whether a port intersects a rectangle.
 */
public interface IntersectionTestable
{
  /**
   * The rectangle runs from xmin, ymin over width and height.
   */
  boolean intersectsRect(PortAccess port, double xmin, double ymin, double width, double height, Point2D lpIntersection);
}
