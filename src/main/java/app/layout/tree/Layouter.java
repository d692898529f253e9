package app.layout.tree;

import app.reflect.Node;
import graphkit.base.DataSink;
import graphkit.base.DataSource;
import layout.core.LayoutGraph;

/**
 * Lays out the subtree of one node from the layouts of its children.
 */
public interface Layouter {
    /**
     * The returned placement changes the graph around the root before the subtree is laid out, and
     * takes those changes back afterwards.
     */
    Placement createPlacement(LayoutContext context, LayoutGraph graph, Node root);

    /**
     * Assigns the alignment of each child of the node to the sink.
     */
    void assignStyles(Node node, DataSink alignments);

    /**
     * Lays out the subtree of the root: the first map gives the layout of each node by itself,
     * the second the layout of each child's subtree.
     */
    NodeLayout layout(DataSource primaryLayouts, DataSource secondaryLayouts, LayoutGraph graph, Node root, byte alignment);
}
