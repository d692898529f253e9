package app.table;

import app.model.ZoomHandler;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * Zoom controls for a canvas: a combo box that shows the canvas's zoom as a percentage and takes
 * a new one, and buttons that zoom in and out.
 */
public class ZoomPanel extends JPanel {
    /**
     * The box is made editable below, so values beyond these presets are accepted too.
     */
    private final JComboBox comboBox = new JComboBox(new String[] {"25.0%", "50.0%", "100.0%", "200.0%", "400.0%"});

    public ZoomPanel(final GraphCanvas canvas) {
        final ZoomHandler handler = new ZoomAdapter(canvas);
        this.comboBox.setEditable(true);
        // One decimal place: zoom 1.25 shows as "125.0%".
        this.comboBox.setSelectedItem(Math.round(canvas.getZoom() * 1000.0D) / 10.0D + "%");
        this.comboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                String text = String.valueOf(comboBox.getSelectedItem());
                // "150%" and "150" both give 1.5.
                double zoom = Double.parseDouble(text.replace("%", "")) / 100.0D;
                // The box also fires when it shows a zoom set elsewhere; that zoom is kept unrounded.
                if (Math.round(zoom * 1000.0D) != Math.round(canvas.getZoom() * 1000.0D)) {
                    handler.setZoom(zoom);
                }
            }
        });
        JButton zoomIn = new JButton(new ZoomIcon(this, true));
        zoomIn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                // 1.25 and 0.8 are reciprocals, so one step in and one out return to the start
                // zoom.
                handler.zoomBy(1.25D);
            }
        });
        JButton zoomOut = new JButton(new ZoomIcon(this, false));
        zoomOut.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                handler.zoomBy(0.8D);
            }
        });
        this.add(this.comboBox);
        this.add(zoomIn);
        this.add(zoomOut);
        // The box follows zoom changes made anywhere through the "Zoom" property.
        canvas.addPropertyChangeListener("Zoom", new PercentageChangeListener(this));
    }

    static JComboBox getComboBox(ZoomPanel panel) {
        return panel.comboBox;
    }
}
