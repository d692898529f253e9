package app.glyph.hint;

/**
 * The data of a chain node, whose metrics StemLinker sets.
 */
class StemHinter extends GlyphInfo {
    /**
     * Starts without metrics, so getMetrics answers null until setMetrics.
     */
    StemHinter(ScanLine line) {
        super(line, null);
    }

    void setMetrics(PointMetrics metrics) {
        this.metrics = metrics;
    }
}
