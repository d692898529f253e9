package app.table;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.util.Map;

/**
 * Adapts a map of configuration objects to the contains test, intersection test
 * and painting of ports.
 * <p>For every test or paint call a new realizer is created from a shared
 * template realizer that was configured with the given map; the port is
 * stored in the new realizer under a fixed key.</p>
 */
public class PortStyleAdapter implements ContainsTestable, IntersectionTestable, PortRenderable
{

  /**
   * Shared template created once in the static block. Every adapter's own template is built as a
   * copy of it.
   */
  private static final PortRealizer defaultRealizer;
  /**
   * Name given to each adapter's configuration; it is never registered, so getConfiguration cannot
   * find it.
   */
  private static final String TEMPORARY_KEY = "y.view.PortConfigurationAdapter.TEMPORARY";
  /**
   * Key under which every per-call realizer holds its port.
   */
  private static final String PORT_KEY = "y.view.PortConfigurationAdapter.PORT";

  // Template realizer configured from the definitions map.
  private final PortRealizer realizer;
  /**
   * These flags are computed once in the constructor, so later changes to the definitions map do
   * not change which operations are allowed.
   */
  private final boolean hasContainsTest;
  private final boolean hasIntersectionTest;
  private final boolean hasPainter;

  private boolean highlighted;

  /**
   * Creates an adapter whose template realizer is configured with the given definitions.
   *
   * @param definitions The new style definitions
   * @see #createDefaultRealizer
   */
  public PortStyleAdapter(Map definitions)
  {

    // This may add a location model entry to the caller's map. A map without that entry that
    // rejects put, such as an unmodifiable one, makes construction throw.
    realizer = createDefaultRealizer(definitions);
    Class key;
    key = zClassCache; 
    if (key == null) key = zClassCache = loadClass("a.g.Z"); 
    // A missing entry, a null value or a value of the wrong type all count as absent.
    hasContainsTest = PortStyleAdapter.matchesType(key, definitions);
    key = aVClassCache; 
    if (key == null) key = aVClassCache = loadClass("a.g.aV"); 
    hasIntersectionTest = PortStyleAdapter.matchesType(key, definitions);
    key = giClassCache; 
    if (key == null) key = giClassCache = loadClass("a.g.gI"); 
    hasPainter = PortStyleAdapter.matchesType(key, definitions);
  }

  /**
   * Tells whether the associated port is highlighted or not.
   *
   * @return True if the port is highlighted.
   * @see #setHighlighted(boolean)
   */
  public boolean isHighlighted()
  {
    return highlighted;
  }

  /**
   * Changes the highlight state.
   *
   * @param highlighted A new highlight state.
   * @see #isHighlighted()
   */
  public void setHighlighted(boolean highlighted)
  {
    this.highlighted = highlighted;
  }

  /**
   * Tests whether a given point is contained within the bounds of the port
   * by delegating to a realizer created for the port.
   *
   * @param port A port implementation.
   * @param x x-coordinate of the point to be tested.
   * @param y y-coordinate of the point to be tested.
   * @return true if the specified point is contained within the bounds of the port.
   * @throws IllegalStateException if no contains test is configured
   * @see #createPortRealizer(app.table.PortRealizer,app.table.PortAccess)
   */
  public boolean containsPoint(PortAccess port, double x, double y)
  {
    if (hasContainsTest) {
      // A new realizer is built from the template on every call.
      return realizerFor(port).containsPoint(x, y);
    } else {
      throw new IllegalStateException("No ContainsTest implementation");
    }
  }

  /**
   * Paints the port by delegating to a realizer created for the port.
   *
   * @param port A port implementation.
   * @param gc A graphics object to paint.
   * @throws IllegalStateException if no painter is configured
   */
  public void paintPort(PortAccess port, Graphics2D gc) {
    if (hasPainter) {
      final PortRealizer r = realizerFor(port);
      // The per-call realizer is highlighted only if this adapter is highlighted and the port is
      // visible for gc.
      r.setHighlighted(isHighlighted() && PortAccess.isPortVisible(port, gc));
      r.paint(gc);
      if (!PortRealizer.skipPaint) {
        return;
      }
    }
    throw new IllegalStateException("No Painter implementation.");
  }

  /**
   * Tests whether the port intersects a rectangular area
   * by delegating to a realizer created for the port.
   *
   * @param port A port implementation.
   * @param xmin minimum x-value of the rectangle to test
   * @param ymin minimum y-value of the rectangle to test
   * @param width width of the rectangle to test
   * @param height height of the rectangle to test
   * @param lpIntersection point passed on to the realizer's intersection test
   *
   * @return the result of the realizer's intersection test
   * @throws IllegalStateException if no intersection test is configured
   * @see #createPortRealizer(app.table.PortRealizer,app.table.PortAccess)
   */
  public boolean intersectsRect(PortAccess port, double xmin, double ymin, double width, double height, Point2D lpIntersection)
  {
    if (hasIntersectionTest) {
      return realizerFor(port).intersectsRect(xmin, ymin, width, height, lpIntersection);
    } else {
      throw new IllegalStateException("No IntersectionTest implementation.");
    }
  }

  /**
   * Returns the fill color of the template realizer.
   *
   * @return The fill color.
   * @see #setFillColor(java.awt.Color)
   */
  public Color getFillColor()
  {
    return realizer.getFillColor();
  }

  /**
   * Sets a new fill color on the template realizer.
   *
   * @param color The new fill color.
   * @see #getFillColor
   */
  public void setFillColor(Color color)
  {
    realizer.setFillColor(color);
  }

  /**
   * Returns the line color of the template realizer.
   *
   * @return The line color.
   * @see #setLineColor(java.awt.Color)
   */
  public Color getLineColor()
  {
    return realizer.getLineColor();
  }

  /**
   * Sets a new line color on the template realizer.
   *
   * @param color A new line color.
   * @see #getLineColor()
   */
  public void setLineColor(Color color)
  {
    realizer.setLineColor(color);
  }

  /**
   * Returns the text color of the template realizer.
   *
   * @return The text color.
   * @see #setTextColor(java.awt.Color)
   */
  public Color getTextColor()
  {
    return realizer.getTextColor();
  }

  /**
   * Sets a new text color on the template realizer.
   *
   * @param color The new text color.
   * @see #getTextColor()
   */
  public void setTextColor(Color color)
  {
    realizer.setTextColor(color);
  }

  /**
   * Returns the location model of the template realizer.
   *
   * @return the location model
   * @see #setLocationModel(Styles)
   */
  public Styles getLocationModel()
  {
    return realizer.getLocationModel();
  }

  /**
   * Sets a new location model on the template realizer.
   *
   * @param locationModel the location model
   * @see #getLocationModel()
   */
  public void setLocationModel(Styles locationModel)
  {
    realizer.setLocationModel(locationModel);
  }

  /**
   * Creates a realizer for the given port as a copy of the given template.
   * The port is stored in the new realizer and its highlight state is set.
   *
   * @param template A template realizer for the style of the port.
   * @param port the port for which to create a realizer
   * @return A new realizer associated with the given port implementation.
   */
  protected PortRealizer createPortRealizer(PortRealizer template, PortAccess port)
  {
    // The realizer is built from the template and then carries this port under PORT_KEY.
    final GenericNodeRealizer realizer = new GenericNodeRealizer(template);
    realizer.setPortConfiguration(PORT_KEY, port);
    realizer.setHighlighted(PortAccess.isSelectable(port));
    realizer.setHighlighted(isHighlighted() && port.isSelected());
    return realizer;
  }

  /**
   * Creates a realizer for the given port from the template realizer.
   */
  private PortRealizer realizerFor(PortAccess port)
  {
    return createPortRealizer(realizer, port);
  }

  /**
   * Creates an empty template realizer without colors and children.
   */
  private static PortRealizer createTemplateRealizer()
  {
    final GenericNodeRealizer realizer = new GenericNodeRealizer();
    // The template starts at the origin with no fill, line or text color.
    realizer.setLocation(0d, 0d);
    realizer.setFillColor(null);
    realizer.setLineColor(null);
    realizer.setTextColor(null);
    // Always removes the first child until none are left, so shifting indexes after a removal
    // cannot skip a child.
    while (realizer.childCount() > 0) {
      realizer.removeChild(realizer.childAt(0));
    }
    return realizer;
  }

  /**
   * Creates a realizer configured with the given definitions,
   * adding a default location model if none is given.
   */
  private static PortRealizer createDefaultRealizer(Map definitions)
  {
    Class key;
    key = jClassCache; 
    if (key == null) key = jClassCache = loadClass("a.g.j_"); 
    // A non-null entry of the wrong type also fails this check and is overwritten below.
    if (!PortStyleAdapter.matchesType(key, definitions)) {
      key = jClassCache; 
      if (key == null) key = jClassCache = loadClass("a.g.j_"); 
      // This writes into the caller's map.
      definitions.put(key, new PortDefaultSettings());
    }
    
    // Every adapter template starts as a copy of the shared static template.
    final GenericNodeRealizer realizer = new GenericNodeRealizer(defaultRealizer);
    RealizerRegistry.setRealizerFromConfiguration(realizer, TEMPORARY_KEY, definitions);
    return realizer;
  }

  private static boolean matchesType(Class type, Map definitions)
  {
    // isInstance is false for null, so a missing key never matches.
    return type.isInstance(definitions.get(type));
  }

  /**
   * Class.forName uses this class's loader. The checked ClassNotFoundException is turned into an
   * Error, so callers need no throws clause.
   */
  static Class loadClass(String clsName) {
    try {
      return Class.forName(clsName);
    } catch (ClassNotFoundException cnfe) {
      throw new NoClassDefFoundError(cnfe.getMessage());
    }
  }

  private static final long cipherKey =
      ConstantTable.join(-2604000618895538305L, 4225225955218099639L, null).advance(269584071605693L);

  static {
    // This runs when the class is initialized, before any constructor, so createDefaultRealizer
    // always finds the shared template set.
    defaultRealizer  = createTemplateRealizer();
  }

  /**
   * These caches are filled on first use without locking. Two threads may both load the class, but
   * they get the same Class object from the same loader.
   */
  static Class giClassCache;

  static Class aVClassCache;

  static Class zClassCache;

  static Class jClassCache;

}
