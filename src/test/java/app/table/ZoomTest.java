/*
 * Checks that ZoomPanel shows a GraphCanvas zoom as a percentage in its combo box and changes the
 * zoom from its buttons and combo box, and that ZoomIcon paints a plus or a minus.
 */
package app.table;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.awt.Component;
import java.awt.image.BufferedImage;

import javax.swing.JButton;

import org.junit.jupiter.api.Test;

class ZoomTest {
    @Test
    void panelShowsAndChangesTheCanvasZoom() {
        GraphCanvas canvas = new GraphCanvas();
        ZoomPanel panel = new ZoomPanel(canvas);
        assertEquals("100.0%", ZoomPanel.getComboBox(panel).getSelectedItem());
        canvas.setZoom(1.255D);
        // The combo box follows zoom changes made on the canvas, with one decimal place: 1.255
        // shows as 125.5%.
        assertEquals("125.5%", ZoomPanel.getComboBox(panel).getSelectedItem());
        Component[] parts = panel.getComponents();
        ((JButton)parts[1]).doClick();
        // The second child multiplies the zoom by 1.25 and the third divides it back.
        assertEquals(1.255D * 1.25D, canvas.getZoom(), 1e-9);
        ((JButton)parts[2]).doClick();
        assertEquals(1.255D, canvas.getZoom(), 1e-9);
        // Choosing a percentage string sets the zoom it names.
        ZoomPanel.getComboBox(panel).setSelectedItem("200.0%");
        assertEquals(2.0D, canvas.getZoom(), 1e-9);
    }

    @Test
    void iconsDrawAPlusOrAMinus() {
        BufferedImage image = new BufferedImage(32, 16, BufferedImage.TYPE_INT_RGB);
        new ZoomIcon(null, true).paintIcon(null, image.getGraphics(), 0, 0);
        new ZoomIcon(null, false).paintIcon(null, image.getGraphics(), 16, 0);
        // The plus has a vertical bar at x 8 and a horizontal bar at y 8; the minus, drawn at
        // offset 16, has only the horizontal bar, so (24, 5) keeps the icon's white.
        assertEquals(Color.BLACK.getRGB(), image.getRGB(8, 5));
        assertEquals(Color.BLACK.getRGB(), image.getRGB(5, 8));
        assertEquals(Color.WHITE.getRGB(), image.getRGB(24, 5));
        assertEquals(Color.BLACK.getRGB(), image.getRGB(21, 8));
    }
}
