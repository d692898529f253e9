/*
 * Declares a selection of items with queries, clearing, single and bulk selection, an adjusting
 * flag and Swing change listeners.
 */
package app.table;

import javax.swing.event.ChangeListener;

public interface SelectionModel {
    boolean isSelectionEmpty();

    boolean isSelected(SelectableItem item);

    boolean isAdjusting();

    void clearSelection();

    void select(SelectableItem item);

    void selectAll();

    void addChangeListener(ChangeListener listener);

    void removeChangeListener(ChangeListener listener);
}
