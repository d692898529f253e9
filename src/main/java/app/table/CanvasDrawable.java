package app.table;

import java.awt.Graphics2D;

/**
 * Something a canvas paints over the graph, in world coordinates.
 */
public interface CanvasDrawable {
    void paint(Graphics2D graphics);
}
