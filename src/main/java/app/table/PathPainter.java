/*
 * Paints an edge's path, given its bends, into graphics, with a flag for the selected state.
 */
package app.table;

import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;

public interface PathPainter {
    void paintPath(EdgeShape edge, BendPoints bends, GeneralPath path, Graphics2D graphics, boolean selected);
}
