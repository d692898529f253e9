package app.table;

import app.geom.PointD;

/**
 * The default location model of port realizers: the realizer stands at the port's location.
 */
class PortDefaultSettings extends a.g.j_
{
  public void place(PortRealizer realizer, PortAccess port)
  {
    // A new PointD each time; the realizer takes the port's coordinates, not a shared object.
    realizer.setPosition(new PointD(port.x, port.y));
  }
}
