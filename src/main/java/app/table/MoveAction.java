package app.table;

import app.reflect.Edge;
import app.reflect.GraphModel;

/**
 * apply inserts the edge and revert removes it. apply followed by revert leaves the graph as
 * before.
 */
class MoveAction extends Action {
    Edge node;
    GraphModel controller;

    MoveAction(GraphModel graphModel, Edge edge) {
        this.node = edge;
        this.controller = graphModel;
    }

    public void apply() {
        this.controller.insertEdge(this.node);
    }

    public void revert() {
        this.controller.removeEdge(this.node);
    }
}
