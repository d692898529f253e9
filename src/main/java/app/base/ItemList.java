package app.base;

/**
 * A doubly linked list of items.
 */
public class ItemList {
    /**
     * first and last are both null exactly when the list is empty; size counts the cells.
     */
    private ListCell first;
    private ListCell last;
    private int size;

    public ItemList() {
    }

    public void add(Object item) {
        addLast(item);
    }

    public void addLast(Object item) {
        ListCell cell = new ListCell(item);
        cell.previous = last;
        if (last == null) {
            first = cell;
        } else {
            last.next = cell;
        }
        last = cell;
        size++;
    }

    public void addFirst(Object item) {
        ListCell cell = new ListCell(item);
        cell.next = first;
        if (first == null) {
            last = cell;
        } else {
            first.previous = cell;
        }
        first = cell;
        size++;
    }

    /**
     * Removes the first cell that holds an item equal to the given one; does nothing if there is
     * none.
     */
    public void remove(Object item) {
        for (ListCell cell = first; cell != null; cell = cell.next) {
            // Compared with equals, so a null item matches only a cell holding null.
            if (item == null ? cell.item == null : item.equals(cell.item)) {
                unlink(cell);
                return;
            }
        }
    }

    /**
     * Removes and returns the first item; the list must not be empty.
     */
    public Object popFirst() {
        // On an empty list first is null, so unlink throws NullPointerException.
        ListCell cell = first;
        unlink(cell);
        return cell.item;
    }

    /**
     * Relinks the neighbours only; the removed cell keeps its own next, so a cursor standing on it
     * can still step on.
     */
    private void unlink(ListCell cell) {
        if (cell.previous == null) {
            first = cell.next;
        } else {
            cell.previous.next = cell.next;
        }
        if (cell.next == null) {
            last = cell.previous;
        } else {
            cell.next.previous = cell.previous;
        }
        size--;
    }

    /**
     * Returns the last item, or null for an empty list.
     */
    public Object last() {
        return last == null ? null : last.item;
    }

    public ListCell firstCell() {
        return first;
    }

    public boolean isEmpty() {
        return size == 0;
    }

    public int size() {
        return size;
    }

    /**
     * Fills the given array, which must have room for every item, and returns it.
     */
    public Object[] toArray(Object[] array) {
        // An array shorter than size throws ArrayIndexOutOfBoundsException; a longer one keeps its
        // later slots as they were.
        int i = 0;
        for (ListCell cell = first; cell != null; cell = cell.next) {
            array[i++] = cell.item;
        }
        return array;
    }

    /**
     * The cursor follows the cells' links as it goes, so cells added at the end before it gets
     * there are still visited.
     */
    public ItemCursor cursor() {
        return new ItemCursor(first);
    }
}
