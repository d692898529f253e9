package app.table;

import app.geom.PointD;

import java.awt.event.MouseEvent;

/**
 * An edit mode that shows a magnifier lens on the canvas of its view; the lens follows the mouse.
 */
public class MagnifierMode extends EditMode {
    GraphCanvas canvas;
    private final MagnifierView magnifier = new MagnifierView(this, new EditorView());

    static MagnifierView magnifierOf(MagnifierMode mode) {
        return mode.magnifier;
    }

    GraphModel getGraph() {
        return this.getView().getGraph();
    }

    /**
     * Moves the lens from the old view's canvas to the new one's.
     */
    public void setView(EditorView view) {
        if (this.canvas != null) {
            this.canvas.removeDrawable(this.magnifier);
        }
        super.setView(view);
        this.canvas = view;
        if (view != null) {
            view.addDrawable(this.magnifier);
        }
    }

    /**
     * Centres the lens on the world point under the mouse.
     */
    public void mouseMoved(MouseEvent event) {
        EditorView view = this.getView();
        double zoom = view.getZoom();
        this.magnifier.setCenter(new PointD(view.centerX + (event.getX() - view.getWidth() / 2.0D) / zoom, view.centerY + (event.getY() - view.getHeight() / 2.0D) / zoom));
        view.repaint();
    }
}
