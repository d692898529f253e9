package app.layout.tree;

/**
 * What the bound routers place: its position on the primary and the secondary axis, and the
 * bounds it reaches.
 */
public interface RoutingContainer {
    LayoutBounds getLayoutBounds();

    /**
     * The place of the container on the primary axis.
     */
    double getPrimarySize();

    /**
     * The place of the container on the secondary axis.
     */
    double getSecondarySize();

    /**
     * Sets both places at once; shiftPrimary moves only the primary place, by a distance.
     */
    void setPosition(double primary, double secondary);

    void shiftPrimary(double distance);
}
