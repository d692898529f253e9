package app.glyph.hint;

/**
 * The style of an edge: its bend style and the minimum distance of its bends.
 */
class EdgeStyle {
    private final BendStyle bendStyle;
    private final double minDistance;

    /**
     * minDistance is kept as given; nothing here checks its sign.
     */
    EdgeStyle(BendStyle bendStyle, double minDistance) {
        this.bendStyle = bendStyle;
        this.minDistance = minDistance;
    }

    BendStyle getBendStyle() {
        return bendStyle;
    }

    double getMinDistance() {
        return minDistance;
    }
}
