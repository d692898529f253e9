package app.table;

import java.awt.Graphics2D;
import java.awt.Shape;

/**
 * A port as the port painters see it: its location and whether it is selected.
 */
public class PortAccess
{
  final double x;
  final double y;
  boolean selected;
  /**
   * New ports are selectable but not selected.
   */
  boolean selectable = true;

  public PortAccess(double x, double y)
  {
    this.x = x;
    this.y = y;
  }

  public boolean isSelected()
  {
    return selected;
  }

  static boolean isSelectable(PortAccess port)
  {
    return port.selectable;
  }

  /**
   * A port is visible for gc when its location lies in the clip of gc, or gc has no clip.
   */
  static boolean isPortVisible(PortAccess port, Graphics2D gc)
  {
    final Shape clip = gc.getClip();
    // Only the location point is tested, so a port whose point lies outside the clip counts as not
    // visible even if its drawing reaches into it.
    return clip == null || clip.contains(port.x, port.y);
  }
}
