package app.table;

/**
 * Told by a {@link ViewHost} when another view becomes its current one.
 */
public interface ViewListener {
    /**
     * view may be null when the host's current view is cleared.
     */
    void currentViewChanged(ViewPane view);
}
