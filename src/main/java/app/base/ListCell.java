package app.base;

/**
 * A cell of an {@link ItemList}: one item and the links to its neighbours.
 */
public class ListCell {
    /**
     * Set only within the package; ItemList keeps previous and next consistent in both directions.
     */
    Object item;
    ListCell previous;
    ListCell next;

    ListCell(Object item) {
        this.item = item;
    }

    public Object getItem() {
        return item;
    }

    /**
     * Returns the following cell, or null at the end of the list.
     */
    public ListCell next() {
        return next;
    }
}
