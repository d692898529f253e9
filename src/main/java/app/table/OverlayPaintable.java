package app.table;

import java.awt.Graphics2D;

/**
 * A decoration painted over a view; renderOverlay paints what lies over the decoration itself.
 */
interface OverlayPaintable extends Decoration {
    /**
     * Paints only what lies over the decoration; paint draws the decoration itself.
     */
    void renderOverlay(Graphics2D graphics);
}
