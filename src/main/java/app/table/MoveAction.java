/*
 * Undoable step holding one edge: apply inserts it into the graph model and revert removes it
 * again.
 */
package app.table;

import app.reflect.Edge;
import app.reflect.GraphModel;

class MoveAction extends Action {
    Edge edge;
    GraphModel graph;

    MoveAction(GraphModel graph, Edge edge) {
        this.edge = edge;
        this.graph = graph;
    }

    public void apply() {
        this.graph.insertEdge(this.edge);
    }

    public void revert() {
        this.graph.removeEdge(this.edge);
    }
}
