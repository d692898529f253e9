package app.table;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * An overlay painter that delegates to an {@link app.table.OverlayState} implementation.
 * It paints the state as visible and asks it for its bounds.
 */
final class BoundsOverlayPainter implements OverlayPaintable
{
 
  private final OverlayState painter;
  private final Rectangle bounds;
  
  
  BoundsOverlayPainter(OverlayState painter)
  {
    this.painter = painter;
    bounds = new Rectangle();
  }
  
  
  public void renderOverlay(Graphics2D gfx)
  {
    // intentionally empty
  }
  
  public void paint(Graphics2D gfx)
  {
    // Painting is forced visible and the previous state is restored, so the caller's visibility
    // setting is unchanged.
    boolean visible = painter.isVisible();
    painter.setVisible(true);
    painter.paintOverlay(gfx);
    painter.setVisible(visible);
  }

  public Rectangle getBounds()
  {
    // The same Rectangle is reset and returned each time, so the next call overwrites bounds a
    // caller still holds.
    bounds.width = -1;
    bounds.height = -1;
    painter.computeBounds(bounds);
    return bounds;
  }
  
}
