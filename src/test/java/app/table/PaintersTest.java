/*
 * Paints three kinds of decoration into a 50 by 50 ARGB image and reads back which pixels have
 * non-zero alpha. The image and graphics are shared across each test's steps, so later checks
 * still see earlier paint unless a pixel is cleared by hand.
 */
package app.table;

import static org.junit.jupiter.api.Assertions.*;

import app.reflect.EdgeList;
import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import org.junit.jupiter.api.Test;

class PaintersTest {
    final BufferedImage image = new BufferedImage(50, 50, BufferedImage.TYPE_INT_ARGB);
    final Graphics2D gfx = image.createGraphics();

    boolean painted(int x, int y) {
        // A pixel counts as painted when its alpha, the top 8 bits of the ARGB value, is non-zero;
        // a new image is fully transparent.
        return (image.getRGB(x, y) >>> 24) != 0;
    }

    @Test
    void arrowGlyphDrawsItsHeadAndGivesTheStrokeBack() {
        Stroke stroke = new BasicStroke(7);
        gfx.setStroke(stroke);
        // The translation puts the glyph's origin at pixel (20, 20).
        gfx.translate(20, 20);
        new ArrowGlyph().paint(gfx);
        // paint must hand back the very stroke object it found, which the identity check shows.
        assertSame(stroke, gfx.getStroke());
        assertTrue(painted(20, 20));
        assertTrue(painted(10, 14) && painted(10, 26));
        // drawn with the thin arrow stroke, not the caller's
        assertFalse(painted(17, 23) || painted(17, 16));
    }

    @Test
    void nodeLayerPainterPaintsEachPointThenTheEnabledOverlay() {
        EdgeList points = new EdgeList();
        points.add(new a.h.Point2D(5, 5));
        points.add(new a.h.Point2D(15, 5));
        OverlayState overlay = new OverlayState(new Rectangle2D.Double(30, 30, 10, 10));
        overlay.setVisible(true);
        Rectangle2D clip = new Rectangle2D.Double(0, 0, 20, 20);
        // The NodeLayer flag decides whether the overlay is painted and counted in the bounds:
        // with it on, the clip (0, 0, 20, 20) joined with the overlay (30, 30, 10, 10) gives (0,
        // 0, 40, 40).
        Decoration painter = new NodeLayerPainter(new NodeLayer(overlay, true), points, clip, null, null);
        painter.paint(gfx);
        assertTrue(painted(5, 5) && painted(15, 5) && painted(30, 30));
        assertEquals(new Rectangle(0, 0, 40, 40), painter.getBounds());

        // Clearing the overlay pixel lets the disabled run show that the overlay is not painted
        // again.
        image.setRGB(30, 30, 0);
        painter = new NodeLayerPainter(new NodeLayer(overlay, false), points, clip, null, null);
        painter.paint(gfx);
        assertFalse(painted(30, 30));
        assertEquals(new Rectangle(0, 0, 20, 20), painter.getBounds());
    }

    @Test
    void boundsOverlayPainterPaintsAsVisibleAndResetsItsBounds() {
        OverlayState overlay = new OverlayState(new Rectangle2D.Double(5, 5, 10, 10));
        OverlayPaintable painter = new BoundsOverlayPainter(overlay);
        painter.paint(gfx);
        assertTrue(painted(5, 5));
        assertFalse(overlay.isVisible());
        assertEquals(new Rectangle(5, 5, 10, 10), painter.getBounds());
        // getBounds follows later changes to the overlay's rectangle and does not keep the value
        // it had at construction.
        overlay.bounds.setRect(30, 30, 2, 2);
        assertEquals(new Rectangle(30, 30, 2, 2), painter.getBounds());
    }
}
