package app.table;

import java.awt.BasicStroke;
import java.awt.Stroke;

/**
 * The location model of a realizer: it places the realizer at a port.
 * It also holds the stroke that arrowheads are drawn with.
 */
public abstract class Styles
{
  /** The stroke of {@link ArrowGlyph}'s arrowheads. */
  static Stroke arrowStroke = new BasicStroke();

  /**
   * Moves the realizer to where it shows the given port.
   */
  public abstract void place(PortRealizer realizer, PortAccess port);
}
