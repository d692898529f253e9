package app.layout.tree;

import java.awt.geom.Rectangle2D;
import java.util.List;

/** Shifts the container along the primary axis relative to the combined area of the given bounds. */
class EdgeAligner extends BoundRouter {
	protected void placeBounds(RoutingContainer container, List boundList, Rectangle2D area, double center) {
		LayoutBounds layoutBounds = container.getLayoutBounds();
		Rectangle2D bounds = boundsOf(boundList);

		// Left 5, right 15, leftmost bound 40 and center 10 give a shift of 10.
		container.shiftPrimary(-layoutBounds.getLeft() + bounds.getMinX() - layoutBounds.getRight() - center);
	}
}
