package app.layout.tree;

import java.awt.geom.Rectangle2D;
import java.util.List;

/**
 * Places a container against a list of bounds ({@link RoutingBound}).
 */
abstract class BoundRouter {
    protected abstract void placeBounds(RoutingContainer container, List boundList, Rectangle2D area, double center);

    /**
     * The area that the bounds of the list take together.
     */
    static Rectangle2D boundsOf(List boundList) {
        // Stays null for an empty list.
        Rectangle2D area = null;
        for (int i = 0; i < boundList.size(); i++) {
            final RoutingBound bound = (RoutingBound) boundList.get(i);
            // Each bound spans near to far across and top to bottom down.
            final Rectangle2D r = new Rectangle2D.Double(bound.getNear(), bound.getTop(),
                bound.getFar() - bound.getNear(), bound.getBottom() - bound.getTop());
            if (area == null) {
                area = r;
            } else {
                // add takes the union, so the result is the smallest rectangle around every bound.
                area.add(r);
            }
        }
        return area;
    }
}
