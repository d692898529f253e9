/*
 * Undoable step over a graph model: apply expands everything and revert collapses everything.
 */
package app.table;

import app.reflect.GraphModel;

class ExpandCollapseAction extends Action {
    private GraphModel graph;

    ExpandCollapseAction(GraphModel graph) {
        this.graph = graph;
    }

    public void apply() {
        this.graph.expandAll();
    }

    public void revert() {
        this.graph.collapseAll();
    }
}
