package app.table;

import app.reflect.Edge;
import app.reflect.GraphModel;

/**
 * An undoable step whose apply and revert make the same select call.
 */
class SelectionAction extends Action {
    GraphModel controller;
    Edge node;

    SelectionAction(GraphModel graphModel, Edge edge) {
        this.node = edge;
        this.controller = graphModel;
    }

    public void apply() {
        this.controller.select(this.node);
    }

    public void revert() {
        this.controller.select(this.node);
    }
}
