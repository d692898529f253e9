package app.layout.tree;

/**
 * The placement that a {@link RoutingLayout} makes for a node.
 */
public interface LayoutPlan extends Placement {
}
