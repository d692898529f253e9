package layout.geometry;

import app.table.ConstantTable;

import java.util.Comparator;

/**
 * Segment between two homogeneous points, with its endpoints also kept in the order of the
 * orientation helper's comparator so containment can be tested as a range check.
 */
public class SegmentPair {

  private final PointOrientation orientation;
  private final HomogeneousPoint sourcePoint;
  private final HomogeneousPoint targetPoint;
  private final HomogeneousPoint minEndpoint;
  private final HomogeneousPoint maxEndpoint;
  private final ExactNumber startBound;
  private final ExactNumber endBound;

  private static final long toStringKey = ConstantTable.join(9177442744708747982L, -4487205731578177980L, null).advance(12589516463569L);

  /**
   * Creates a new instance of SegmentPair between a source and a target point as defined in homogeneous coordinates.
   * The points may actually define a segment (if the source differs from the target) or degenerate to a single point.
   *
   * @param sourcePoint the source point of the segment
   * @param targetPoint the target point of the segment
   * @param orientation the orientation helper used for the geometric tests
   */
  public SegmentPair(HomogeneousPoint sourcePoint, HomogeneousPoint targetPoint, PointOrientation orientation) {
    this.sourcePoint = sourcePoint;
    this.targetPoint = targetPoint;

    // Cross terms used by degeneracy tests and intersection: w_t*x_s - w_s*x_t. For s=(1,2,1),
    // t=(3,5,1) this is 1*1 - 1*3 = -2.
    this.startBound = this.targetPoint.getW().multiply(this.sourcePoint.getX()).subtract(
      this.sourcePoint.getW().multiply(this.targetPoint.getX()));

    // y_t*x_s - y_s*x_t; with the same points 5*1 - 2*3 = -1. Both bounds are zero only when the
    // points coincide projectively.
    this.endBound = this.targetPoint.getY().multiply(this.sourcePoint.getX()).subtract(
      this.sourcePoint.getY().multiply(this.targetPoint.getX()));

    this.orientation = orientation;
    
    // Equal points under the comparator land in the else branch, so min is the target; either
    // choice gives the same range.
    if (this.orientation.getComparator().compare(this.sourcePoint, this.targetPoint) < 0){
      this.minEndpoint = this.sourcePoint;
      this.maxEndpoint = this.targetPoint;
    }else {
    	this.minEndpoint = this.targetPoint;
    	this.maxEndpoint = this.sourcePoint;
    }  	    
  }

  public HomogeneousPoint getSourcePoint() {
    return this.sourcePoint;
  }

  public HomogeneousPoint getTargetPoint() {
    return this.targetPoint;
  }
  
  public ExactNumber getStartBound() {
    return startBound;
  }

  public ExactNumber getEndBound() {
    return endBound;
  }
  
  
  /**
   * Checks, if this instance represents a geometrically degenerated segment, i.e. a single point.
   *
   * @return true, if this instance represents a degenerated segment,
   * false otherwise.
   */
  public boolean isDegenerate() {
  	return startBound.signum() == 0 && endBound.signum() == 0;   
  }

  /**
   * Checks, if this instance contains a given homogeneous point.
   * If the point is contained in the closure of this segment, the method returns true, otherwise false.
   */
  public boolean contains(HomogeneousPoint point) {
    // A degenerate segment has no direction, so the orientation test below would say nothing; fall
    // back to equality with the source.
    if (isDegenerate()) {
      return this.sourcePoint.equals(point);
    }
    HomogeneousPoint s = this.getSourcePoint();
    HomogeneousPoint t = this.getTargetPoint();
    // Collinearity first, then the range check; the range alone would accept points off the line.
    if (this.orientation.orientation(s, t, point) != 0) {
      return false;
    }
    Comparator order = this.orientation.getComparator();
    // Both bounds are inclusive, so endpoints count as contained.
    return order.compare(this.minEndpoint, point) <= 0 && order.compare(point, this.maxEndpoint) <= 0;
  }

  /**
   * Checks, if this instance intersects another instance.
   *
   * @return true, if this instance intersects other,
   * false otherwise.
   */
  public boolean intersects(SegmentPair other) {
    // Degenerate segments are handled before the side tests, which need a proper line.
    if (this.isDegenerate()) {
      return other.contains(this.sourcePoint);
    } else if (other.isDegenerate()) {
      return this.contains(other.getSourcePoint());
    }

    int s1 = this.orientation.sideOf(this, other.getSourcePoint());
    int t1 = this.orientation.sideOf(this, other.getTargetPoint());
    int s2 = this.orientation.sideOf(other, this.getSourcePoint());
    int t2 = this.orientation.sideOf(other, this.getTargetPoint());
    // Both endpoints of other on this line means the segments are collinear; they meet only if
    // some endpoint lies in the other segment.
    if (s1 == 0 && t1 == 0) {
      return other.contains(this.getSourcePoint()) 
      		|| other.contains(this.getTargetPoint())
          || this.contains(other.getSourcePoint()) 
          || this.contains(other.getTargetPoint());
    } else {
      // A zero side value differs from both signs, so touching at an endpoint still counts as
      // crossing.
      return s1 != t1 && s2 != t2;
    }
  }

  /**
   * Calculates an intersection point with another segment pair.
   *
   * @param other the segment pair to intersect this instance with
   * @return an intersection point, if it exists, as a homogeneous point. If the segment pairs are collinear, the
   * first endpoint contained in the other segment is returned. If no intersection point exists, null is returned.
   */
  public HomogeneousPoint intersection(SegmentPair other) {

    HomogeneousPoint s1 = this.sourcePoint;
    HomogeneousPoint t1 = this.targetPoint;
    HomogeneousPoint s2 = other.getSourcePoint();
    HomogeneousPoint t2 = other.getTargetPoint();
    if (this.isDegenerate()) {
      return other.contains(s1) ? s1 : null;
    } else if (other.isDegenerate()) {
      return this.contains(s2) ? s2 : null;
    }

    int p1 = this.orientation.sideOf(this, s2);
    int p2 = this.orientation.sideOf(this, t2);
    int p3 = this.orientation.sideOf(other, this.getSourcePoint());
    int p4 = this.orientation.sideOf(other, this.getTargetPoint());

    // Collinear case returns the first contained endpoint in the fixed order s1, t1, s2, t2.
    if (p1 == 0 && p2 == 0) {
      // The line segments are collinear.
      if (other.contains(s1)) {
        return s1;
      } else if (other.contains(t1)) {
        return t1;
      } else if (this.contains(s2)) {
        return s2;
      } else if (this.contains(t2)) {
        return t2;
      } else {
        return null;
      }
    } else {
      return (p1 != p2 && p3 != p4) ? this.computeIntersection(other) : null;
    }
  }

  /**
   * Solves the two line equations by Cramer's rule in homogeneous form; result has w = dw and is
   * not checked against the segment extents.
   */
  public HomogeneousPoint computeIntersection(SegmentPair other) {

    HomogeneousPoint s1 = this.sourcePoint;
    HomogeneousPoint t1 = this.targetPoint;
    HomogeneousPoint s2 = other.getSourcePoint();
    HomogeneousPoint t2 = other.getTargetPoint();
    ExactNumber dw = endBound.multiply(other.getStartBound()).subtract(
                                                   other.getEndBound().multiply(startBound));
    // Zero determinant means the lines are parallel or identical, so there is no single point.
    if (dw.signum() == 0) {
      return null;
    }

    ExactNumber b1 = t1.getW().multiply(s1.getY()).subtract(
                                s1.getW().multiply(t1.getY()));
    ExactNumber b2 = t2.getW().multiply(s2.getY()).subtract(
                                s2.getW().multiply(t2.getY()));
    ExactNumber dx = b2.multiply(startBound).subtract(b1.multiply(other.getStartBound()));
    ExactNumber dy = b2.multiply(endBound).subtract(b1.multiply(other.getEndBound()));
    return new HomogeneousPoint(dx, dy, dw);
  }

  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SegmentPair)) {
      return false;
    }
    SegmentPair other = (SegmentPair) o;
    // Direction matters: a reversed pair with swapped source and target is not equal.
    return other.getSourcePoint().equals(this.sourcePoint) && other.getTargetPoint().equals(this.targetPoint);
  }

  public int hashCode() {
    // Consistent with equals because both use source and target in order.
    return 31 * this.sourcePoint.hashCode() + this.targetPoint.hashCode();
  }

  public String toString() {
    final long key = toStringKey ^ 0x410bb659f0a5L;
    return "[S: " + this.sourcePoint + " - T:" + this.targetPoint + ']';
  }


}
