package layout.geometry;

import java.util.Comparator;

/**
 * The exact orientation tests of the geometry, and the order of points that goes with them: by x,
 * and by y where the x coordinates are equal, so that the points of any line are in order along it.
 */
public class PointOrientation {
  private final Comparator xOrder = new PointOrderComparator();
  /**
   * Points that xOrder ties are compared by the cross products of w and x, so the homogeneous
   * coordinates are never divided.
   */
  private final Comparator order = new Comparator() {
    public int compare(Object o1, Object o2) {
      int c = xOrder.compare(o1, o2);
      if (c != 0) {
        return c;
      }
      HomogeneousPoint a = (HomogeneousPoint) o1;
      HomogeneousPoint b = (HomogeneousPoint) o2;
      return a.getW().multiply(b.getX()).compareWith(b.getW().multiply(a.getX()));
    }
  };

  public PointOrientation() {
  }

  public Comparator getComparator() {
    return order;
  }

  /**
   * The sign of the turn from p over q to r: positive for a counter-clockwise turn, negative for a
   * clockwise one, and zero if the three points lie on one line.
   */
  public int orientation(HomogeneousPoint p, HomogeneousPoint q, HomogeneousPoint r) {
    // The determinant of the rows (x, y, w) of p, q and r, expanded along the row of p.
    ExactNumber m1 = q.getW().multiply(r.getX()).subtract(q.getX().multiply(r.getW()));
    ExactNumber m2 = q.getY().multiply(r.getX()).subtract(q.getX().multiply(r.getY()));
    ExactNumber m3 = q.getY().multiply(r.getW()).subtract(q.getW().multiply(r.getY()));
    // Only the sign is used, so exact arithmetic keeps points on one line at exactly zero, with no
    // rounding residue.
    return p.getY().multiply(m1).subtract(p.getW().multiply(m2).subtract(p.getX().multiply(m3))).signum();
  }

  /**
   * The side of the segment's line on which the point lies, as orientation from the segment's
   * source over its target to the point.
   */
  public int sideOf(SegmentPair segment, HomogeneousPoint point) {
    // Swapping source and target swaps two rows of the determinant, which flips the sign.
    return orientation(segment.getSourcePoint(), segment.getTargetPoint(), point);
  }
}
