package a.g;

import app.table.GenericNodeRealizer;
import java.awt.geom.Point2D;

/**
 * The intersection test of a realizer configuration.
 */
public interface aV
{
  /**
   * Tells whether the realizer intersects the given rectangle; intersection is the point
   * that the caller passes on for the test.
   */
  boolean intersects(GenericNodeRealizer realizer, double x, double y, double width, double height, Point2D intersection);
}
