package app.model;

/**
 * Takes zoom requests: an absolute zoom factor, or a factor to multiply the current zoom by.
 */
public interface ZoomHandler {
    void setZoom(double zoom);

    /**
     * A factor of 2 doubles the current zoom, while setZoom replaces it.
     */
    void zoomBy(double factor);
}
