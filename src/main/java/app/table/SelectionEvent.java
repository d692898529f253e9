package app.table;

/**
 * A change of the selection of a graph.
 */
public class SelectionEvent {
    private final GraphModel graph;

    public SelectionEvent(GraphModel graph) {
        // Holds only the graph; listeners read the new selection from it.
        this.graph = graph;
    }

    public GraphModel getGraph() {
        return this.graph;
    }
}
