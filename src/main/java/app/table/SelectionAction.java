/*
 * Undoable step tied to one edge; both apply and revert pass that edge to the graph model's
 * select.
 */
package app.table;

import app.reflect.Edge;
import app.reflect.GraphModel;

class SelectionAction extends Action {
    GraphModel graph;
    Edge edge;

    SelectionAction(GraphModel graph, Edge edge) {
        this.edge = edge;
        this.graph = graph;
    }

    public void apply() {
        this.graph.select(this.edge);
    }

    public void revert() {
        this.graph.select(this.edge);
    }
}
