package app.table;

/**
 * Told by a {@link GraphModel} when its selection changes.
 */
public interface SelectionListener {
    /**
     * GraphModel.select calls this after the selection has changed.
     */
    void onGraph2DSelectionEvent(SelectionEvent event);
}
