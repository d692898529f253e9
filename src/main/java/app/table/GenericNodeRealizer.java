package app.table;

import app.geom.PointD;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A realizer that paints, and tells what it hits, through the painter, contains test and
 * intersection test of its configuration. The configurations are registered by name in
 * {@link #getRegistry() the registry} of this class.
 */
public class GenericNodeRealizer extends PortRealizer
{
  /**
   * One registry for the class; its default configuration goes to every realizer made without
   * another one.
   */
  private static final RealizerRegistry registry = new RealizerRegistry();

  /**
   * The configuration types, loaded by name on first use.
   */
  static Class painterClass;
  static Class intersectionTestFactoryClass;
  static Class painterFactoryClass;
  static Class locationModelClass;
  static Class containsTestClass;
  static Class intersectionTestClass;
  static Class nodeStyleFactoryClass;
  static Class realizerStyleClass;
  static Class edgeStyleFactoryClass;
  static Class labelStyleFactoryClass;
  static Class configuratorClass;
  static Class highlighterClass;
  static Class labelConfiguratorClass;
  static Class paintListenerClass;
  static Class modelFactoryClass;
  static Class sizeProviderClass;
  static Class defaultsFactoryClass;

  RealizerConfig realizerConfig;
  private final List children = new ArrayList();
  /** The ports of this realizer by key. */
  private final Map ports = new HashMap();

  /**
   * Creates a realizer with the registry's default configuration, which has no painter and
   * no tests.
   */
  public GenericNodeRealizer()
  {
    realizerConfig = registry.getDefaultConfiguration();
  }

  /**
   * Creates a realizer with the location, colors, location model, highlight state and
   * configuration of the given one.
   */
  public GenericNodeRealizer(PortRealizer template)
  {
    setPosition(template.getPosition());
    setFillColor(template.getFillColor());
    setLineColor(template.getLineColor());
    setTextColor(template.getTextColor());
    // A GenericNodeRealizer template answers with its configuration's model when it has none of
    // its own, so that model is copied as an explicit one.
    setLocationModel(template.getLocationModel());
    setHighlighted(template.isHighlighted());
    // The configuration object is shared, not copied; a template of another type gives the
    // default.
    realizerConfig = template instanceof GenericNodeRealizer
        ? ((GenericNodeRealizer) template).realizerConfig : registry.getDefaultConfiguration();
  }

  /**
   * Returns the registry whose named configurations realizers of this class take.
   */
  public static RealizerRegistry getRegistry()
  {
    return registry;
  }

  static Class loadClass(String clsName)
  {
    return PortStyleAdapter.loadClass(clsName);
  }

  public void setLocation(double x, double y)
  {
    // A new PointD each call; the old position object is left as it was.
    setPosition(new PointD(x, y));
  }

  /**
   * Returns the location model set on this realizer, else the one of its configuration.
   */
  public Styles getLocationModel()
  {
    final Styles model = super.getLocationModel();
    return model != null ? model : realizerConfig.locationModel;
  }

  public int childCount()
  {
    return children.size();
  }

  public PortRealizer childAt(int index)
  {
    // An index outside 0 to childCount() - 1 throws IndexOutOfBoundsException.
    return (PortRealizer) children.get(index);
  }

  public void removeChild(PortRealizer child)
  {
    // Removes the first equal child; a child not held changes nothing.
    children.remove(child);
  }

  /**
   * Stores the port under the given key; the location model places the realizer at it.
   */
  public void setPortConfiguration(String key, PortAccess port)
  {
    // A port stored under a key already used replaces the earlier one.
    ports.put(key, port);
    // The port is stored before placing. A location model is needed here, either set on the
    // realizer or from the configuration.
    getLocationModel().place(this, port);
  }

  /**
   * Hook for the view that shows this realizer; a realizer on its own has no layout to
   * invalidate.
   */
  public void invalidateLayout()
  {
  }

  /**
   * Hook for the view that shows this realizer; a realizer on its own has nothing to repaint.
   */
  public void repaintRealizer()
  {
  }

  /**
   * Paints through the configuration's painter; a configuration without one paints nothing.
   */
  public void paint(Graphics2D gfx)
  {
    if (realizerConfig.painter != null)
    {
      realizerConfig.painter.paint(this, gfx);
    }
  }

  /**
   * Asks the configuration's contains test; without one nothing is contained.
   */
  public boolean containsPoint(double x, double y)
  {
    return realizerConfig.containsTest != null && realizerConfig.containsTest.contains(this, x, y);
  }

  /**
   * Asks the configuration's intersection test; without one nothing intersects.
   */
  public boolean intersectsRect(double x, double y, double width, double height, Point2D intersection)
  {
    return realizerConfig.intersectionTest != null
        && realizerConfig.intersectionTest.intersects(this, x, y, width, height, intersection);
  }
}
