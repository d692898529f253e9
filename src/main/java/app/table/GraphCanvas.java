package app.table;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JComponent;

/**
 * A Swing component that shows its drawables at a zoom factor. A zoom change fires the "Zoom"
 * property change, with the zoom in tenths of a percent.
 */
public class GraphCanvas extends JComponent {
    /** Stays false. */
    static boolean altMode;
    /**
     * 1.0 is 100%.
     */
    private double zoom = 1.0D;
    /** A magnifier's lens view holds the same list as the canvas it magnifies. */
    ArrayList drawables = new ArrayList();

    public double getZoom() {
        return this.zoom;
    }

    public void setZoom(double zoom) {
        double oldZoom = this.zoom;
        this.zoom = zoom;
        // Sent as tenths of a percent: 1.25 as 1250, 0.8 as 800. Changes that round to the same
        // integer fire no event.
        this.firePropertyChange("Zoom", (int)Math.round(oldZoom * 1000.0D), (int)Math.round(zoom * 1000.0D));
        this.repaint();
    }

    public void zoomBy(double factor) {
        // Multiplies: 1.25 then 0.8 returns to the start, up to floating-point rounding.
        this.setZoom(this.zoom * factor);
    }

    /**
     * A copy, so drawables may be added and removed while it is walked.
     */
    public Collection getDrawables() {
        return new ArrayList(this.drawables);
    }

    /**
     * A drawable added last is painted last, over the others.
     */
    public void addDrawable(CanvasDrawable drawable) {
        this.drawables.add(drawable);
        this.repaint();
    }

    public void removeDrawable(CanvasDrawable drawable) {
        // Removing a drawable not held changes nothing, but still repaints.
        this.drawables.remove(drawable);
        this.repaint();
    }
}
