package graphkit.base;

import app.base.Cursor;
import app.base.ItemList;

/**
 * The control points of an edge path, in order from source to target.
 */
public class PathList extends ItemList {
    public PathList() {
    }

    public PathList(PathList other) {
        // New list cells; the items themselves are added as they are, not copied here.
        appendAll(other.cursor());
    }

    public void appendAll(Cursor cursor) {
        for (; cursor.isValid(); cursor.advance()) {
            add(cursor.current());
        }
    }
}
