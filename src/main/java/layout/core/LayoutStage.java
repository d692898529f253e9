package layout.core;

/**
 * General interface for layout stages.
 */
public interface LayoutStage {

    /**
     * Data provider key for node ids.
     */
    static Object NODE_ID_DPKEY = initNodeIdKey();
	/**
	 * Keys are plain strings, so any provider registered under the same string is found by
	 * equality.
	 */
	static Object initNodeIdKey() {
		return "y.layout.Layouter.NODE_ID_DPKEY";
	}
	
    /**
     * Data provider key for edge ids.
     */
    static Object EDGE_ID_DPKEY = initEdgeIdKey();
	/**
	 * Same string-key scheme as the node id key.
	 */
	static Object initEdgeIdKey() {
		return "y.layout.Layouter.EDGE_ID_DPKEY";
	}
	
    /**
     * Data provider key for selected nodes.
     */
    static Object SELECTED_NODES = initSelectedNodes();
	/**
	 * Key for the selected-nodes provider; string value must stay stable for lookups to match.
	 */
	static Object initSelectedNodes() {
		return "y.layout.Layouter.SELECTED_NODES";
	}
	
    /**
     * Data provider key for selected edges.
     */
    static Object SELECTED_EDGES = initSelectedEdges();
	/**
	 * Key for the selected-edges provider.
	 */
	static Object initSelectedEdges() {
		return "y.layout.Layouter.SELECTED_EDGES";
	}
	

    /**
     * Checks whether this stage can handle the specified graph.
     * @param graph the graph to be checked.
     * @return <code>true</code> if this stage can handle the specified graph;
     * <code>false</code> otherwise.
     */
    boolean canLayout(LayoutGraph graph);

    /**
     * Runs this stage on the specified graph.
     *
     * @param graph the graph to apply this stage to.
     */
    void doLayout(LayoutGraph graph);
}
