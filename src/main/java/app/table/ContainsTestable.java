package app.table;

/**
 * Tests whether a point lies in a port.
 */
public interface ContainsTestable
{
  /**
   * Takes the port as an argument, so one instance can answer for any port.
   */
  boolean containsPoint(PortAccess port, double x, double y);
}
