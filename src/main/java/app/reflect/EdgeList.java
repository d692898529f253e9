package app.reflect;

import app.base.ItemList;

/**
 * A list of edges, points or listeners.
 */
public class EdgeList extends ItemList {
    public EdgeList() {
    }

    public void append(Object item) {
        // Same as addLast; the item may be of any type.
        addLast(item);
    }
}
