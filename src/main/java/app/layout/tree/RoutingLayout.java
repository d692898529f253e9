package app.layout.tree;

import app.geom.Extent;
import layout.core.LayoutGraph;
import app.reflect.Edge;
import app.reflect.EdgeList;
import app.reflect.Node;
import app.reflect.NodeVisitor;
import app.reflect.PropertyValue;

import java.util.Comparator;

/**
 * Arranges the subtrees of a node next to each other and routes the edges to them over a shared line.
 */

public class RoutingLayout implements Configurable {
	private double spacing = 30.0;
	private double gap = 30.0;

	public RoutingLayout() {
		super();
	}

	/**
	 * Get value of property gap.
	 *
	 * @return value of property gap.
	 */
	public double getGap() {
		return this.gap;
	}

	/**
	 * Set value of property gap.
	 *
	 * @param gap Value of property gap.
	 */
	public void setGap(double gap) {
		// Zero is allowed; a negative gap throws, and the old value is kept.
		if (gap < 0.0) {
			throw new IllegalArgumentException();
		}
		this.gap = gap;
	}

	/**
	 * Get value of property spacing.
	 *
	 * @return Value of property spacing.
	 */
	public double getSpacing() {
		return this.spacing;
	}

	/**
	 * Set value of property spacing.
	 *
	 * @param spacing Value of property spacing.
	 */
	public void setSpacing(double spacing) {
		// Zero is allowed; a negative spacing throws, and the old value is kept.
		if (spacing < 0.0) {
			throw new IllegalArgumentException();
		}
		this.spacing = spacing;
	}

	public void traverseChildren(Node node, NodeVisitor visitor) {

		for (Edge edge = node.firstEdge(); edge != null; edge = edge.nextEdge()) {
			visitor.visit(edge.target(), 0);
		}
	}

	public Comparator newComparator() {
		return new NodeOrderComparator();
	}

	// Places the children of the node and returns the cell of the node itself
	public LayoutCell layoutSubtree(PropertyValue cells, PropertyValue childCells, LayoutGraph layout, Node node, byte mode) {
		LayoutCell root = (LayoutCell)cells.get(node);

		// A leaf keeps its cell as is, and none of its edges gets a route.
		if (node.childCount() == 0) {
			return root;
		}

		Extent childAnchors = new Extent(0.0);
		Extent edgeAnchors = new Extent(0.0);
		// These start at the extremes so that the first child always replaces them.
		double minimumHeight = Double.MAX_VALUE;
		double minLeft = Double.MAX_VALUE;
		double maxRight = -Double.MAX_VALUE;

		for (Edge edge = node.firstEdge(); edge != null; edge = edge.nextEdge()) {
			Node target = edge.target();
			// Each edge starts from a fresh empty route, which replaces any route set before.
			layout.setEdgeRoute(edge, new EdgeList());
			LayoutCell child = (LayoutCell)childCells.get(target);
			double x1 = 0.0;
			// Sibling order matters: each child is tested only against the anchors of the children
			// placed before it.
			double x2 = child.extentAt(2).overlap(childAnchors);

			child.setOffset(x1, x2);

			Extent leading = child.extentAt(3).resolve(false, false);
			leading.stretch(spacing, spacing, false);
			x1 = edgeAnchors.overlap(leading);
			x2 = child.getX() - edgeAnchors.length();
			child.setOffset(-(Math.min(x1, x2) - spacing), 0.0);

			edgeAnchors.add(child.extentAt(1));
			edgeAnchors.add(new Extent(-Double.MAX_VALUE, 20.0, child.getX()));
			minimumHeight = Math.min(minimumHeight, child.getHeight());
			LayoutBounds bounds = child.getBounds();
			minLeft = Math.min(minLeft, bounds.getLeft());
			maxRight = Math.max(maxRight, bounds.getRight());
		}

		// Center follows the target of the found edge. With no such edge it is the midpoint of the
		// children's smallest left and largest right, so 10 and 50 give 30.
		Edge firstEdge = LayoutContext.findEdge(root.getNode(), layout);
		double center;

		if (firstEdge != null) {
			center = layout.positionOf(firstEdge.target());
		} else {
			center = 0.5 * (minLeft + maxRight);
		}

		double nodePosition = layout.positionOf(node);
		double size = root.getSize();
		// Places the node above its shallowest child by its own size plus the gap: child height
		// 100, size 20 and gap 30 give 50.
		root.setOffset(center - nodePosition, minimumHeight - size - gap);
		// Edges meet on a shared line halfway into the gap: height 100 and gap 30 give 85.
		double ppoint = minimumHeight - gap * 0.5;

		for (Edge edge = node.firstEdge(); edge != null; edge = edge.nextEdge()) {
			LayoutCell child = (LayoutCell)childCells.get(edge.target());
			child.setBounds(child.getX(), child.getY(), child.getX(), ppoint);
			child.setPosition(child.getX(), ppoint);
			// This second pass runs after the node's offset is set, so every child ends on the
			// shared line at its edge anchor.
			child.setBounds(child.getX(), child.getY(), layout.edgeInfo(edge).anchor, ppoint);
			child.setPosition(layout.edgeInfo(edge).anchor, ppoint);
			child.setSpan(layout.edgeWidth(edge));
			root.addChild(child);
		}

		// A node without parents skips the mode step below.
		if (node.parentCount() <= 0) {
			return root;
		}

		// Other modes leave the cell of the node unchanged
		switch (mode) {
		case 2:
			root.setPosition(root.getX(), root.getHeight() - getSpacing());
			root.setPosition(root.getWidth() - getSpacing(), root.getY());
			root.setPosition(root.getX(), root.getSize());
			root.arrange();
			break;
		case 1:
			root.setPosition(root.getX(), root.getHeight() - getSpacing());
			root.setPosition(root.getRight(), root.getY());
			root.arrange();
			break;
		case 3:
			root.setPosition(root.getX(), root.getHeight() - getSpacing());
			root.setPosition(root.getWidth(), root.getY());
			root.arrange();
			break;
		}

		return root;

	}

	public LayoutPlan createPlan(LayoutContext context, LayoutGraph layout, Node node) {
		return null;
	}

	public Comparator getComparator() {
		return newComparator();
	}
}
