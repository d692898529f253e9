package app.base;

import app.reflect.PointCursor;

/**
 * Walks the cells of an {@link ItemList} from the first to the last.
 */
public class ItemCursor implements Cursor, PointCursor {
    private ListCell cell;

    /**
     * A null first cell gives a cursor that is invalid from the start.
     */
    ItemCursor(ListCell first) {
        this.cell = first;
    }

    public boolean isValid() {
        return cell != null;
    }

    /**
     * Same as isValid.
     */
    public boolean valid() {
        return cell != null;
    }

    /**
     * Once the cursor is invalid, current, advance and next throw NullPointerException.
     */
    public Object current() {
        return cell.item;
    }

    public void advance() {
        cell = cell.next;
    }

    public void next() {
        cell = cell.next;
    }
}
