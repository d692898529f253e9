package app.table;

/**
 * The bend editor of the default routing components. A direction of 0 places a bend after
 * its reference (with no reference: last), 1 before it (with no reference: first).
 */
class DefaultBendHandler implements BendEditor
{
  /** A point hits a bend when it lies within this distance of it in x and in y. */
  static final double TOLERANCE = 3.0;

  public int getBendCount(EdgeShape edge)
  {
    return edge.bends.size();
  }

  public void insertBend(EdgeShape edge, BendPoints bends, BendPoint bend, BendPoint reference, int direction)
  {
    int index;
    if (reference == null)
    {
      // Direction 0 appends; any other direction puts the bend first.
      index = direction == 0 ? bends.size() : 0;
    }
    else
    {
      // Example: with the reference at index 2, direction 0 inserts at 3 and any other direction
      // at 2.
      index = bends.indexOf(reference) + (direction == 0 ? 1 : 0);
    }
    bends.add(index, bend);
  }

  public BendPoint findBend(EdgeShape edge, BendPoints bends, BendPoint bend)
  {
    // The given bend when the list holds it, else null.
    return bends.contains(bend) ? bend : null;
  }

  public BendPoint createBend(EdgeShape edge, BendPoints bends, double x, double y, BendPoint reference, int direction)
  {
    final BendPoint bend = new BendPoint(x, y);
    insertBend(edge, bends, bend, reference, direction);
    return bend;
  }

  public BendPoint locateBend(EdgeShape edge, BendPoints bends, double x, double y)
  {
    // Bends are checked in list order, so the first one in range wins when bends lie close
    // together.
    for (int i = 0; i < bends.size(); i++)
    {
      final BendPoint bend = (BendPoint) bends.get(i);
      // A square test, not a circle: a point 3 off in both x and y still hits.
      if (Math.abs(bend.x - x) <= TOLERANCE && Math.abs(bend.y - y) <= TOLERANCE)
      {
        return bend;
      }
    }
    return null;
  }

  public void moveBend(EdgeShape edge, BendPoints bends, BendPoint bend, double x, double y)
  {
    // Changes the bend in place; its place in the list stays the same.
    bend.x = x;
    bend.y = y;
  }
}
