package app.layout.tree;

/**
 * A rectangle that the bound routers align containers to: from near to far on the primary axis
 * and from top to bottom on the secondary one. A side that is not known is NaN.
 */
public class RoutingBound {
    private final double near;
    private final double far;
    private final double top;
    private final double bottom;

    public RoutingBound(double near, double far, double top, double bottom) {
        this.near = near;
        this.far = far;
        this.top = top;
        this.bottom = bottom;
    }

    public double getNear() {
        return near;
    }

    public double getFar() {
        return far;
    }

    public double getTop() {
        return top;
    }

    public double getBottom() {
        return bottom;
    }

    /**
     * Whether all four sides are known.
     */
    public boolean isComplete() {
        // NaN compares false with every value, including itself, so isNaN is the only test that
        // finds an unknown side.
        return !(Double.isNaN(near) || Double.isNaN(far) || Double.isNaN(top) || Double.isNaN(bottom));
    }

    /**
     * This bound grown by the margin on every side.
     */
    public RoutingBound scale(double margin) {
        // A NaN side stays NaN. A negative margin shrinks the bound: [0, 10] with -2 gives [2, 8].
        return new RoutingBound(near - margin, far + margin, top - margin, bottom + margin);
    }

    public String toString() {
        return "[" + near + ", " + far + "] x [" + top + ", " + bottom + "]";
    }
}
