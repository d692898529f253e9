package app.table;

/**
 * An edge as its painter and bend editor see it.
 */
public class EdgeShape
{
  /**
   * Final, so getBends always returns this same list.
   */
  final BendPoints bends = new BendPoints();

  /**
   * The list of the edge's bends, which a bend editor changes in place.
   */
  public BendPoints getBends()
  {
    return bends;
  }
}
