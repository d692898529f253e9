package app.layout.tree;

import graphkit.base.DataSink;

/**
 * Changes the graph around a root before its subtree is laid out, and takes the changes back
 * afterwards.
 */
public interface Placement {
    /**
     * The three sinks take the styles for nodes, edges and edge groups.
     */
    void layoutLayers(DataSink nodeLayoutStyles, DataSink edgeLayoutStyles, DataSink edgeGroupLayoutStyles);

    void createBends();
}
