package layout.geometry;

import java.math.BigInteger;

/**
 * A point of the plane in homogeneous coordinates over exact integers: the point (x/w, y/w).
 * <p>The coordinates are named as the exact geometry reads them: getX() answers the weight w,
 * getY() the x part and getW() the y part, and the constructor takes them as (y, x, w), the order
 * in which SegmentPair.computeIntersection passes them. getXValue() and getWValue() answer x and w
 * as doubles. The weight is kept positive and the three in lowest terms, so that the comparisons
 * may multiply by weights and one point has one set of coordinates.</p>
 */
public class HomogeneousPoint {
  private final ExactNumber x;
  private final ExactNumber y;
  private final ExactNumber w;

  public HomogeneousPoint(ExactNumber y, ExactNumber x, ExactNumber w) {
    // gcd is never negative, so only the next step sets the sign; e.g. (4, 6, -2) gives g 2, then
    // -2.
    BigInteger g = y.value.gcd(x.value).gcd(w.value);
    if (w.signum() < 0) {
      // Negating g flips all three signs, which makes w positive without moving the point.
      g = g.negate();
    }
    // The divisions are exact because g divides all three.
    this.x = new ExactNumber(x.value.divide(g));
    this.y = new ExactNumber(y.value.divide(g));
    this.w = new ExactNumber(w.value.divide(g));
  }

  /**
   * The weight.
   */
  public ExactNumber getX() {
    return w;
  }

  /**
   * The x part: the x coordinate times the weight.
   */
  public ExactNumber getY() {
    return x;
  }

  /**
   * The y part: the y coordinate times the weight.
   */
  public ExactNumber getW() {
    return y;
  }

  public double getXValue() {
    // The x part as a double, not the coordinate; divide by getWValue for that.
    return x.value.doubleValue();
  }

  public double getWValue() {
    return w.value.doubleValue();
  }

  public boolean equals(Object o) {
    if (!(o instanceof HomogeneousPoint)) {
      return false;
    }
    HomogeneousPoint other = (HomogeneousPoint) o;
    // This is point equality only because every point is kept in lowest terms with w positive.
    return x.value.equals(other.x.value) && y.value.equals(other.y.value) && w.value.equals(other.w.value);
  }

  public int hashCode() {
    // Consistent with equals: it uses the same three values.
    return (x.value.hashCode() * 31 + y.value.hashCode()) * 31 + w.value.hashCode();
  }

  public String toString() {
    // Prints the coordinates as fractions, e.g. (3/2, 1/2).
    return "(" + x + "/" + w + ", " + y + "/" + w + ")";
  }
}
