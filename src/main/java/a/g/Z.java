package a.g;

import app.table.GenericNodeRealizer;

/**
 * The contains test of a realizer configuration.
 */
public interface Z
{
  /**
   * Tells whether the realizer contains the point (x, y).
   */
  boolean contains(GenericNodeRealizer realizer, double x, double y);
}
