package app.layout.tree;

import app.geom.Extent;

import java.util.ArrayList;
import java.util.List;

/**
 * Common methods for aligning a {@link RoutingContainer} to a list of bounds.
 * A <i>bound</i> is represented by {@link RoutingBound}.
 */

abstract class BoundRouterBase {
	/** Value: 20.0 */
	static final double DEFAULT_MARGIN = 20.0;
	/** Value: 0 */
	static final int ALIGN_START = 0;
	/** Value: 1 */
	static final int ALIGN_CENTER = 1;
	/** Value: 2 */
	static final int ALIGN_END = 2;
	/** Value: 3 */
	static final int ALIGN_JUSTIFY = 3;

	/** A list of bounds. Contains {@link RoutingBound} instances. */
	protected List bounds = new ArrayList();
	/** Container that is positioned by the align methods. */
	protected RoutingContainer container;

	/**
	 * The align methods move only this container; the bounds are only read.
	 */
	protected BoundRouterBase(RoutingContainer container) {
		this.container = container;
	}

	/**
	 * Add a bound.
	 *
	 * @param bound Bound to add; must be complete.
	 * @throws IllegalArgumentException if the bound is not complete.
	 */
	void addBound(RoutingBound bound) {
		// Checking at insertion lets every later lookup assume a complete bound.
		if (!bound.isComplete()) {
			throw new IllegalArgumentException("RoutingBound is not complete " + bound);
		}

		bounds.add(bound);
	}

	/**
	 * Get a specific bound.
	 *
	 * @param index Index of bound to get.
	 * @return Bound.
	 */
	RoutingBound getBound(int index) {
		// An index outside 0 to getBoundCount() - 1 throws IndexOutOfBoundsException. The list is
		// raw, so each element is cast.
		return (RoutingBound)bounds.get(index);
	}

	/**
	 * Get a specific bound.
	 *
	 * @param index Index of bound to get.
	 * @param margin True if should add margin to input bound, false otherwise.
	 * @return Bound.
	 */
	private RoutingBound getScaledBound(int index, boolean margin) {
		RoutingBound bound = getBound(index);

		return margin ? bound.scale(DEFAULT_MARGIN) : bound;
	}

	/**
	 * Get bound count.
	 *
	 * @return Bound count.
	 */
	int getBoundCount() {
		return bounds.size();
	}

	/**
	 * Convert a bound to its start point.
	 *
	 * @param index Index of bound to convert.
	 * @return Start point of bound.
	 */
	public Extent getStartPoint(int index) {
		return toStartPoint(getBound(index));
	}

	/**
	 * Convert a bound to its start point.
	 *
	 * @param bound Bound to convert.
	 * @return Start point of bound.
	 */
	private Extent toStartPoint(RoutingBound bound) {
		// Combines the bound's top with the container's current secondary and primary values; the
		// end point uses the bound's bottom instead.
		return new Extent(bound.getTop(), getSecondary(), getPrimary());
	}

	/**
	 * Convert a bound to its end point.
	 *
	 * @param index Index of bound to convert.
	 * @return End point of a bound.
	 */
	public Extent getEndPoint(int index) {
		return toEndPoint(getBound(index));
	}

	/**
	 * Convert a bound to its end point.
	 *
	 * @param bound Bound to convert.
	 * @return End point of a bound.
	 */
	private Extent toEndPoint(RoutingBound bound) {
		return new Extent(getSecondary(), bound.getBottom(), getPrimary());
	}

	/**
	 * Align neighbor to the far side of a bound.
	 *
	 * @param index Index of bound to align to.
	 */
	void alignPrimaryFar(int index) {
		// The plain index variants never add the margin.
		alignPrimaryFar(getScaledBound(index, false));
	}

	/**
	 * Align neighbor to the far side of a bound.
	 *
	 * @param index Index of bound to align to.
	 * @param margin Scaling flag.
	 */
	void alignPrimaryFarScaled(int index, boolean margin) {
		alignPrimaryFar(getScaledBound(index, margin));
	}

	/**
	 * Align neighbor to the far side of a bound.
	 *
	 * @param bound Bound to align to.
	 */
	void alignPrimaryFar(RoutingBound bound) {
		// Only the primary coordinate changes; setPrimary keeps the secondary one.
		setPrimary(bound.getFar());
	}

	/**
	 * Align neighbor to the near side of a bound.
	 *
	 * @param index Index of bound to align to.
	 */
	void alignPrimaryNear(int index) {
		alignPrimaryNear(getScaledBound(index, false));
	}

	/**
	 * Align neighbor to the near side of a bound.
	 *
	 * @param bound Bound to align to.
	 */
	void alignPrimaryNear(RoutingBound bound) {
		setPrimary(bound.getNear());
	}

	/**
	 * Align neighbor to the top of bound.
	 *
	 * @param index Index of bound to align to.
	 */
	void alignSecondaryTop(int index) {
		alignSecondaryTop(getScaledBound(index, false));
	}

	/**
	 * Align neighbor to the top of bound.
	 *
	 * @param index Index of bound to align to.
	 * @param margin Scaling flag.
	 */
	void alignSecondaryTopScaled(int index, boolean margin) {
		alignSecondaryTop(getScaledBound(index, margin));
	}

	/**
	 * Align neighbor to the near side of a bound.
	 *
	 * @param index Index of bound to align to.
	 * @param margin Scaling flag.
	 */
	void alignPrimaryNearScaled(int index, boolean margin) {
		alignPrimaryNear(getScaledBound(index, margin));
	}

	/**
	 * Align neighbor to the top of bound.
	 *
	 * @param bound Bound to align to.
	 */
	void alignSecondaryTop(RoutingBound bound) {
		setSecondary(bound.getTop());
	}

	/**
	 * Align neighbor to the bottom of bound.
	 *
	 * @param index Index of bound to align to.
	 */

	void alignSecondaryBottom(int index) {
		alignSecondaryBottom(getScaledBound(index, false));
	}

	/**
	 * Align neighbor to the bottom of bound.
	 *
	 * @param index Index of bound to align to.
	 * @param margin Scaling flag.
	 */

	void alignSecondaryBottomScaled(int index, boolean margin) {
		alignSecondaryBottom(getScaledBound(index, margin));
	}

	/**
	 * Align neighbor to the bottom of bound.
	 *
	 * @param bound Bound to align to.
	 */

	void alignSecondaryBottom(RoutingBound bound) {
		setSecondary(bound.getBottom());
	}

	private void setSecondary(double secondary) {
		// The other axis is taken from getPrimary, which reports the container's primary size.
		container.setPosition(getPrimary(), secondary);
	}

	private void setPrimary(double primary) {
		container.setPosition(primary, getSecondary());
	}

	/**
	 * Get container limit on primary axis.
	 *
	 * @return Container limit on primary axis.
	 */
	protected double getPrimary() {
		// This is read from the container on every call, so it reflects the container at that
		// moment.
		return container.getPrimarySize();
	}

	/**
	 * Get container limit on secondary axis.
	 *
	 * @return Container limit on secondary axis.
	 */
	protected double getSecondary() {
		return container.getSecondarySize();
	}

}
