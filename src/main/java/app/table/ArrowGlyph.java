/*
 * Draws an arrowhead made of two quadratic curves that are built once in the constructor; paint
 * strokes both of them at the origin of the current Graphics2D transform.
 */
package app.table;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.geom.GeneralPath;

class ArrowGlyph implements Decoration {
    GeneralPath lowerArrow;
    GeneralPath upperArrow;

    ArrowGlyph() {
        // The initial capacity is 3.
        this.upperArrow = new GeneralPath(GeneralPath.WIND_NON_ZERO, 3);
        this.lowerArrow = new GeneralPath(GeneralPath.WIND_NON_ZERO, 3);
        // Both curves leave the tip at (0,0) through control point (-6,0) and end at (-10,-6) and
        // (-10,6), so the head points toward positive x.
        this.upperArrow.moveTo(0.0f, 0.0f);
        this.upperArrow.quadTo(-6.0f, 0.0f, -10.0f, -6.0f);
        this.lowerArrow.moveTo(0.0f, 0.0f);
        this.lowerArrow.quadTo(-6.0f, 0.0f, -10.0f, 6.0f);
    }

    public Rectangle getBounds() {
        return null;
    }

    public void paint(Graphics2D graphics2D) {
        Stroke stroke = graphics2D.getStroke();
        graphics2D.setStroke(Styles.arrowStroke);
        graphics2D.draw(this.upperArrow);
        graphics2D.draw(this.lowerArrow);
        // Restoring the saved stroke leaves the caller's graphics state as it was.
        graphics2D.setStroke(stroke);
    }
}
