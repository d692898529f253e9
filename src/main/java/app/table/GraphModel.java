package app.table;

import app.reflect.Edge;

import java.util.ArrayList;

/**
 * The graph as its views see it: a layer index that repaints the views showing it when it
 * changes, and tells its selection listeners when the selection changes.
 */
public class GraphModel extends LayerIndex {
    private final ArrayList views = new ArrayList();
    private final ArrayList selectionListeners = new ArrayList();

    void addView(EditorView view) {
        // Duplicates are ignored, so a view repaints once per change.
        if (!this.views.contains(view)) {
            this.views.add(view);
        }
    }

    public void removeView(EditorView view) {
        this.views.remove(view);
    }

    public void addSelectionListener(SelectionListener listener) {
        this.selectionListeners.add(listener);
    }

    public void select(Edge edge) {
        // The selection changes first, so listeners see the new state.
        super.select(edge);
        SelectionEvent event = new SelectionEvent(this);
        // Listeners are told from a copy, so one may add listeners while it is told.
        Object[] current = this.selectionListeners.toArray();
        for (int i = 0; i < current.length; i++) {
            ((SelectionListener) current[i]).onGraph2DSelectionEvent(event);
        }
    }

    protected void fireGraphEvent(int type, Object data) {
        super.fireGraphEvent(type, data);
        for (int i = 0; i < this.views.size(); i++) {
            ((EditorView) this.views.get(i)).repaint();
        }
    }
}
