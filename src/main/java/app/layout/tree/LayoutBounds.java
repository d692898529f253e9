package app.layout.tree;

/**
 * Where a cell or container reaches on the primary axis.
 */
public class LayoutBounds {
    private final double left;
    private final double right;

    /**
     * Kept as given; nothing checks that left is below right.
     */
    public LayoutBounds(double left, double right) {
        this.left = left;
        this.right = right;
    }

    public double getLeft() {
        return left;
    }

    public double getRight() {
        return right;
    }
}
