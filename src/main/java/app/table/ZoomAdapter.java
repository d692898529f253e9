/*
 * Passes zoom requests from the ZoomHandler interface to a GraphCanvas, and the target canvas can
 * be swapped at runtime; setZoom and zoomBy call the current target directly.
 */
package app.table;

import app.model.ZoomHandler;

final class ZoomAdapter implements ZoomHandler {
    private GraphCanvas target;

    public ZoomAdapter(GraphCanvas target) {
        this.target = target;
    }

    public void setZoom(double zoom) {
        this.target.setZoom(zoom);
    }

    public void zoomBy(double factor) {
        this.target.zoomBy(factor);
    }

    public GraphCanvas getTarget() {
        return this.target;
    }

    public void setTarget(GraphCanvas target) {
        this.target = target;
    }
}
