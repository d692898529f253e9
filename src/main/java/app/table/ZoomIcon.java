/*
 * Paints a 16×16 zoom button icon: a white 14×14 square inset by one pixel, with a black plus sign
 * when zoomIn is set and a minus sign otherwise.
 */
package app.table;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

class ZoomIcon implements Icon {
    private final boolean zoomIn;
    private final ZoomPanel owner;

    ZoomIcon(ZoomPanel owner, boolean zoomIn) {
        this.owner = owner;
        this.zoomIn = zoomIn;
    }

    public void paintIcon(Component component, Graphics graphics, int x, int y) {
        // Draws on a copy of the graphics so the color changes do not reach the caller; the copy
        // is disposed at the end.
        Graphics g = graphics.create();
        g.setColor(Color.white);
        g.fillRect(x + 1, y + 1, 14, 14);
        g.setColor(Color.black);
        // a plus sign for zooming in, a minus sign for zooming out
        if (this.zoomIn) {
            // The vertical stroke at x+8 runs from y+4 to y+12, crossing the horizontal stroke at
            // its midpoint (x+8, y+8).
            g.drawLine(x + 8, y + 4, x + 8, y + 12);
            g.drawLine(x + 4, y + 8, x + 12, y + 8);
            if (GraphCanvas.altMode) {
                g.drawLine(x + 4, y + 8, x + 12, y + 8);
            }
        } else {
            g.drawLine(x + 4, y + 8, x + 12, y + 8);
        }

        g.dispose();
    }

    public int getIconWidth() {
        return 16;
    }

    public int getIconHeight() {
        return 16;
    }
}
