package app.geom;

/**
 * A rectangle of the plane that the tree layouters collect what they have placed in: on the
 * primary axis (x) from its left to its right, on the secondary axis (y) from its top to its
 * bottom.
 */
public class Extent {
    private double left;
    private double right;
    private double top;
    private double bottom;

    /**
     * A point on the primary axis, which meets nothing on the secondary axis.
     */
    public Extent(double at) {
        // Top MAX above bottom -MAX: overlap gives 0 against such an extent, and adding it leaves
        // top and bottom unchanged.
        this(Double.MAX_VALUE, -Double.MAX_VALUE, at);
    }

    /**
     * A line on the secondary axis from top to bottom at the given place on the primary axis.
     */
    public Extent(double top, double bottom, double at) {
        this.left = at;
        this.right = at;
        this.top = top;
        this.bottom = bottom;
    }

    /**
     * The size on the primary axis.
     */
    public double length() {
        // 0 until add or stretch, since left and right both start at the same place.
        return right - left;
    }

    /**
     * How far the other extent reaches back into this one on the primary axis, where they meet on
     * the secondary axis; 0 where they do not.
     */
    public double overlap(Extent other) {
        // Ranges that only touch, one's bottom equal to the other's top, still count as meeting.
        if (other.top > bottom || other.bottom < top) {
            return 0;
        }
        // Example: right 50 and other.left 30 give 20; other.left 60 gives 0.
        return Math.max(0, right - other.left);
    }

    /**
     * Widens the extent by before and after on the primary axis, or on the secondary one.
     */
    public void stretch(double before, double after, boolean primary) {
        if (primary) {
            left -= before;
            right += after;
        } else {
            top -= before;
            bottom += after;
        }
    }

    /**
     * A copy of this extent, reaching without end before or after it on the secondary axis where
     * asked.
     */
    public Extent resolve(boolean openBefore, boolean openAfter) {
        // The copy keeps left and right; only top and bottom can be opened.
        Extent copy = new Extent(openBefore ? -Double.MAX_VALUE : top, openAfter ? Double.MAX_VALUE : bottom, left);
        copy.right = right;
        return copy;
    }

    /**
     * Grows this extent to cover the other one as well.
     */
    public void add(Extent other) {
        left = Math.min(left, other.left);
        right = Math.max(right, other.right);
        top = Math.min(top, other.top);
        bottom = Math.max(bottom, other.bottom);
    }
}
