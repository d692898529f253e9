package app.glyph.hint;

/**
 * The data of a node: its layer, which is the index of its scanline, and its metrics.
 */
class GlyphInfo {
    private final ScanLine line;
    PointMetrics metrics;

    GlyphInfo(ScanLine line, PointMetrics metrics) {
        this.line = line;
        this.metrics = metrics;
    }

    /**
     * Read from the scanline on each call, so it follows insertions of scanlines before it.
     */
    int getLayer() {
        return line.getIndex();
    }

    /**
     * Returns the metrics of the node, or null.
     */
    PointMetrics getMetrics() {
        return metrics;
    }
}
