package app.glyph.hint;

/**
 * The metrics of one level of a {@link HintProfile}.
 */
class PointMetrics {
    private final int level;

    /**
     * The level is the key under which HintProfile stores these metrics.
     */
    PointMetrics(int level) {
        this.level = level;
    }

    int getLevel() {
        return level;
    }
}
