package a.g;

import app.table.GenericNodeRealizer;
import java.awt.Graphics2D;

/**
 * The painter of a realizer configuration.
 */
public interface gI
{
  /**
   * Draws the realizer onto the given graphics, in the graphics' current state.
   */
  void paint(GenericNodeRealizer realizer, Graphics2D gfx);
}
