package app.table;

/**
 * A view that a {@link ViewHost} can show; an {@link EditorView} is one.
 */
public interface ViewPane {
}
