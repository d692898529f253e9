package graphkit.layout;

import layout.core.PolyLinePath;

/**
 * The layout of an edge in a {@link layout.core.LayoutGraph}: its bends in absolute coordinates,
 * and its start and end points as offsets from the centres of its source and target.
 */
public class EdgeRoute extends PolyLinePath {
    /**
     * Starts empty; LayoutGraph creates one per edge on first request.
     */
    public EdgeRoute() {
    }
}
