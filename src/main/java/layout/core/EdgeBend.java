package layout.core;

/**
 * A bend of an edge, in absolute coordinates.
 */
public class EdgeBend {
    public final double x;
    public final double y;

    /**
     * Absolute coordinates, unlike NodePort, which holds offsets from a centre.
     */
    public EdgeBend(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
