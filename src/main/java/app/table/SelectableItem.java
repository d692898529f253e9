package app.table;

/**
 * An item that a {@link SelectionModel} can select.
 */
public interface SelectableItem {
}
