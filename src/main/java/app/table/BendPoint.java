package app.table;

/**
 * A bend of an edge.
 */
public class BendPoint
{
  /**
   * There are no setters; only code in the package can change x and y.
   */
  double x;
  double y;

  public BendPoint(double x, double y)
  {
    this.x = x;
    this.y = y;
  }

  public double getX()
  {
    return x;
  }

  public double getY()
  {
    return y;
  }
}
