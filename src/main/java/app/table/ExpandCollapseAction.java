package app.table;

import app.reflect.GraphModel;

/**
 * apply expands everything and revert collapses everything, whatever the state was before.
 */
class ExpandCollapseAction extends Action {
    private GraphModel controller;

    ExpandCollapseAction(GraphModel graphModel) {
        this.controller = graphModel;
    }

    public void apply() {
        this.controller.expandAll();
    }

    public void revert() {
        this.controller.collapseAll();
    }
}
