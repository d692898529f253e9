package app.glyph.hint;

import java.util.ArrayList;

/**
 * The scanlines of a layered graph, from the first layer to the last.
 */
class PointList {
    private final ArrayList lines = new ArrayList();

    PointList() {
    }

    int size() {
        return lines.size();
    }

    ScanLine get(int index) {
        return (ScanLine) lines.get(index);
    }

    /**
     * Inserts a new empty scanline of the type at the index; the later scanlines move up by one.
     */
    ScanLine insert(byte type, int index) {
        // index must lie between 0 and size, or ArrayList.add throws.
        ScanLine line = new ScanLine(type);
        lines.add(index, line);
        // Renumbers from the insertion point on, so each index equals the line's place in the
        // list.
        for (int i = index; i < lines.size(); i++) {
            get(i).index = i;
        }
        return line;
    }
}
