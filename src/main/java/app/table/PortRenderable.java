package app.table;

import java.awt.Graphics2D;

/**
 * Paints a port.
 */
public interface PortRenderable
{
  /**
   * PortAccess.isPortVisible tells whether the port lies in gc's clip.
   */
  void paintPort(PortAccess port, Graphics2D gc);
}
