/*
 * Exercises exact segment intersection, containment and point ordering on homogeneous points whose
 * coordinates read as x/w and y/w, with all segments built through one shared orientation helper.
 */
package layout.geometry;

import org.junit.jupiter.api.Test;

import java.math.BigInteger;
import java.util.Comparator;

import static org.junit.jupiter.api.Assertions.*;

class SegmentPairTest {
    static final PointOrientation ORIENTATION = new PointOrientation();

    /**
     * Passes y ahead of x to the constructor, so tests write points as (x, y, w); w scales both,
     * e.g. point(3, 1, 2) is (1.5, 0.5).
     */
    static HomogeneousPoint point(long x, long y, long w) {
        return new HomogeneousPoint(new ExactNumber(y), new ExactNumber(x), new ExactNumber(w));
    }

    static SegmentPair segment(long x1, long y1, long x2, long y2) {
        return new SegmentPair(point(x1, y1, 1), point(x2, y2, 1), ORIENTATION);
    }

    @Test
    void segmentsMeetExactly() {
        // proper crossings, one off the grid and one on the y axis
        assertEquals(point(3, 1, 2), segment(0, 0, 3, 1).intersection(segment(0, 1, 3, 0)));
        assertEquals(point(0, 0, 1), segment(0, -2, 0, 2).intersection(segment(-1, 1, 1, -1)));
        // touching at an endpoint, and an endpoint inside the other segment
        assertEquals(point(4, 4, 1), segment(0, 0, 4, 4).intersection(segment(4, 4, 8, 0)));
        assertTrue(segment(0, 0, 4, 0).intersects(segment(2, 0, 2, 5)));
        assertFalse(segment(0, 0, 4, 0).intersects(segment(5, 0, 5, 5)));
        // collinear: overlapping gives the first contained endpoint; apart, also on a vertical line
        assertEquals(point(4, 0, 1), segment(0, 0, 4, 0).intersection(segment(2, 0, 6, 0)));
        assertNull(segment(0, 0, 1, 0).intersection(segment(2, 0, 3, 0)));
        assertFalse(segment(0, 0, 0, 1).intersects(segment(0, 2, 0, 3)));
        assertFalse(segment(0, 0, 0, 1).contains(point(0, 5, 1)));
        // parallel
        assertFalse(segment(0, 0, 4, 0).intersects(segment(0, 1, 4, 1)));
        assertNull(segment(0, 0, 4, 0).computeIntersection(segment(0, 1, 4, 1)));
        // degenerate
        assertTrue(segment(1, 1, 1, 1).isDegenerate());
        assertFalse(segment(0, 1, 0, 2).isDegenerate());
        assertTrue(segment(1, 1, 1, 1).intersects(segment(0, 0, 2, 2)));
        // At x = 1 the segment to (2, 3) has y = 1.5, so the single point (1, 1) misses it.
        assertFalse(segment(0, 0, 2, 3).intersects(segment(1, 1, 1, 1)));
        assertTrue(segment(0, 0, 2, 2).contains(point(2, 2, 2)));
    }

    @Test
    void pointsAreOrderedByXThenYExactly() {
        Comparator order = ORIENTATION.getComparator();
        // 1/3 is less than 1/2, so x alone decides despite the larger y.
        assertTrue(order.compare(point(1, 9, 3), point(1, 0, 2)) < 0);
        assertTrue(order.compare(point(1, 1, 1), point(1, 0, 1)) > 0);
        // too close for doubles: only the exact comparison tells them apart
        BigInteger big = BigInteger.ONE.shiftLeft(60);
        // As doubles 2^60 + 1 and 2^60 both round to 2^60 (53-bit mantissa), so a float comparison
        // would call them equal.
        HomogeneousPoint a = new HomogeneousPoint(new ExactNumber(0), new ExactNumber(big.add(BigInteger.ONE)), new ExactNumber(1));
        HomogeneousPoint b = new HomogeneousPoint(new ExactNumber(0), new ExactNumber(big), new ExactNumber(1));
        assertTrue(new PointOrderComparator().compare(a, b) > 0);
    }
}
