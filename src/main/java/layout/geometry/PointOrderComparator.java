package layout.geometry;

import layout.util.DoubleComparator;

import java.util.Comparator;

/**
 * Compares two HomogeneousPoints to each other. A floating point comparison is tried first;
 * if it is not conclusive, the points are compared with exact arithmetic.
 *
 * @see layout.geometry.HomogeneousPoint
 **/
class PointOrderComparator implements Comparator, DoubleComparator {
  /**
   * Decides the ordering of two HomogeneousPoints.
   *
   * @see layout.geometry.HomogeneousPoint
   */
  public int compare(Object o1, Object o2) {
    HomogeneousPoint a = (HomogeneousPoint) o1;
    HomogeneousPoint b = (HomogeneousPoint) o2;

    double ax = a.getXValue() * b.getWValue();
    double bx = b.getXValue() * a.getWValue();
    double dx = ax - bx;
    double eps = Tolerance.epsilon();
    // Error bound scales with operand size; a difference inside it is not trusted as a sign.
    double otol = 4 * (Math.abs(ax) + Math.abs(bx)) * eps;

    if (dx > otol) {
      return 1;
    }
    if (dx < -otol) {
      return -1;
    }
    // Small magnitudes are treated as equal without exact arithmetic.
    if (otol < 1.0d) {
      return 0;
    }

    // the inexact numeric comparison has not been conclusive
    return a.getY().multiply(b.getX()).compareWith(b.getY().multiply(a.getX()));
  }

}
