package app.table;

import app.geom.PointD;

import java.awt.event.MouseEvent;

/**
 * An edit mode that shows a magnifier lens on the canvas of its view; the lens follows the mouse.
 */
public class MagnifierMode extends EditMode {
    GraphCanvas canvas;
    /**
     * A separate view that draws the lens contents.
     */
    private final EditorView lensView = new EditorView();
    private final MagnifierView magnifier = new MagnifierView(this, this.lensView);

    static MagnifierView magnifierOf(MagnifierMode mode) {
        return mode.magnifier;
    }

    GraphModel getGraph() {
        return this.getView().getGraph();
    }

    /**
     * Moves the lens from the old view's canvas to the new one's; the lens view then shows the new
     * canvas's drawables.
     */
    public void setView(EditorView view) {
        // The lens leaves the old canvas before it joins the new one, so it is never on two
        // canvases.
        if (this.canvas != null) {
            this.canvas.removeDrawable(this.magnifier);
        }
        super.setView(view);
        this.canvas = view;
        if (view != null) {
            // The list is shared, not copied, so drawables added later to the view show in the
            // lens too.
            this.lensView.drawables = view.drawables;
            view.addDrawable(this.magnifier);
        }
    }

    /**
     * Centres the lens on the world point under the mouse.
     */
    public void mouseMoved(MouseEvent event) {
        EditorView view = this.getView();
        double zoom = view.getZoom();
        // The inverse of EditorView.render's transform. Example: width 200, zoom 2, centerX 50,
        // mouse x 120 gives world x 60.
        this.magnifier.setCenter(new PointD(view.centerX + (event.getX() - view.getWidth() / 2.0D) / zoom, view.centerY + (event.getY() - view.getHeight() / 2.0D) / zoom));
        view.repaint();
    }
}
