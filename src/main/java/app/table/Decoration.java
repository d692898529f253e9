package app.table;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Something painted onto a view, with the bounds of what it paints.
 */
interface Decoration {
    void paint(Graphics2D graphics);

    /**
     * Should enclose everything paint draws.
     */
    Rectangle getBounds();
}
