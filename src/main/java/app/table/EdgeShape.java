package app.table;

/**
 * An edge as its painter and bend editor see it.
 */
public class EdgeShape
{
  final BendPoints bends = new BendPoints();
}
