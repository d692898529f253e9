package app.table;

import javax.swing.event.MouseInputAdapter;

/**
 * A way of handling the mouse on an editor view: the view passes its mouse events to the modes
 * added to it. A child mode is one pushed over another mode.
 */
public class EditMode extends MouseInputAdapter {
    /**
     * Null until the mode is set on a view; EditorView.removeViewMode sets it back to null.
     */
    private EditorView view;
    private boolean childMode;

    public EditorView getView() {
        return this.view;
    }

    public void setView(EditorView view) {
        this.view = view;
    }

    public boolean isChildMode() {
        return this.childMode;
    }

    public void setChildMode(boolean childMode) {
        this.childMode = childMode;
    }
}
