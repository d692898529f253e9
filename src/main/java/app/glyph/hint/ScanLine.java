package app.glyph.hint;

import app.base.ItemList;

/**
 * A scanline of a {@link PointList}: its nodes, and its index in the list, which follows
 * insertions before it.
 */
class ScanLine {
    /** 2 for an upper chain scanline, 3 for a lower one. */
    final byte type;
    /**
     * Set by PointList.insert, which keeps it equal to the line's place.
     */
    int index;
    private final ItemList nodes = new ItemList();

    ScanLine(byte type) {
        this.type = type;
    }

    int getIndex() {
        return index;
    }

    ItemList getNodes() {
        return nodes;
    }
}
