package app.table;

import app.geom.PointD;
import app.reflect.Node;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;

/**
 * The realizer of a node: where and in which colors the node is drawn, how it is
 * painted and what it hits.
 */
public abstract class PortRealizer
{
  /**
   * Stays false; when set, painters stop after their first element.
   */
  static boolean skipPaint;

  private Node node;
  /**
   * Starts at PointD.ORIGIN rather than null.
   */
  private PointD position = PointD.ORIGIN;
  /**
   * Colours and location model start null until set.
   */
  private Color fillColor;
  private Color lineColor;
  private Color textColor;
  private Styles locationModel;
  private boolean highlighted;

  public abstract void paint(Graphics2D gfx);

  public abstract boolean containsPoint(double x, double y);

  public abstract boolean intersectsRect(double x, double y, double width, double height, Point2D intersection);

  public Node getNode()
  {
    return node;
  }

  public void setNode(Node node)
  {
    // Only stores the node; LayerIndex.move keeps node and realizer bound to each other.
    this.node = node;
  }

  /**
   * Returns the location of the realizer.
   */
  public PointD getPosition()
  {
    return position;
  }

  public void setPosition(PointD position)
  {
    // Stores the given object itself; no copy is made.
    this.position = position;
  }

  public Color getFillColor()
  {
    return fillColor;
  }

  public void setFillColor(Color color)
  {
    fillColor = color;
  }

  public Color getLineColor()
  {
    return lineColor;
  }

  public void setLineColor(Color color)
  {
    lineColor = color;
  }

  public Color getTextColor()
  {
    return textColor;
  }

  public void setTextColor(Color color)
  {
    textColor = color;
  }

  public Styles getLocationModel()
  {
    // Only the model set on this realizer; GenericNodeRealizer adds a fallback to its
    // configuration's.
    return locationModel;
  }

  public void setLocationModel(Styles locationModel)
  {
    this.locationModel = locationModel;
  }

  public boolean isHighlighted()
  {
    return highlighted;
  }

  public void setHighlighted(boolean highlighted)
  {
    this.highlighted = highlighted;
  }
}
