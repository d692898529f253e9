package app.layout.tree;

/**
 * The direction in which a {@link RotatedNode} views its node; the only one is DEFAULT, the node
 * as it lies.
 */
public final class Direction {
    public static final Direction DEFAULT = new Direction();

    /**
     * Private, so DEFAULT stays the only instance.
     */
    private Direction() {
    }
}
