package app.table;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

/**
 * A painter for a {@link app.table.NodeLayer} that paints every point of a list
 * through the layer and, if enabled, the layer's overlay.
 *
 * @see NodeLayer
 */
class NodeLayerPainter implements Decoration
{
  app.reflect.EdgeList points;
  Rectangle2D clipBounds;
  app.reflect.Node node;
  app.reflect.Edge edge;

  /**
   * Creates a new instance of NodeLayerPainter.
   *
   * @param points the list of {@link a.h.Point2D} instances to paint
   * @param clipBounds the bounds of the painted content
   * @param node the node passed on to the layer
   * @param edge the edge passed on to the layer
   */
  NodeLayerPainter(NodeLayer nodeLayer, app.reflect.EdgeList points, Rectangle2D clipBounds, app.reflect.Node node, app.reflect.Edge edge)
  {
    this.nodeLayer = nodeLayer;
    this.points = points;
    this.clipBounds = clipBounds;
    this.node = node;
    this.edge = edge;
  }

  public void paint(Graphics2D gfx)
  {
    // The flag is read once before the loop. When it is set, painting stops after the first point
    // and the overlay is skipped.
    final boolean skipPaint = PortRealizer.skipPaint;
    for (app.reflect.PointCursor pc = points.cursor(); pc.valid(); pc.next())
    {
      // Every element of the list must be an a.h.Point2D; any other element throws
      // ClassCastException.
      final a.h.Point2D loc = (a.h.Point2D)pc.current();
      nodeLayer.paintBend(gfx, loc, node, edge);
      if (skipPaint) return;
    }

    // Overlay paint
    if (nodeLayer.isOverlayEnabled() && nodeLayer.overlayState != null)
    {
      nodeLayer.paintOverlay(gfx, nodeLayer.overlayState);
    }
  }

  public Rectangle getBounds()
  {
    Rectangle result;
    if (nodeLayer.isOverlayEnabled() && nodeLayer.overlayState != null)
    {
      // This uses the same condition as paint, so the reported bounds include the layer's bounds
      // whenever the overlay is painted.
      final Rectangle2D obounds = clipBounds.getBounds().createUnion(nodeLayer.getBounds());
      result = obounds.getBounds();
    }
    else
    {
      result = clipBounds.getBounds();
    }
    
    
    return result;
  }

  private final NodeLayer nodeLayer;

}
