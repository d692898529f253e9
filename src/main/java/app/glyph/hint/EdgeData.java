package app.glyph.hint;

/**
 * The data of an edge: the groups of its ends (null for none), whether it was reversed, and its
 * style (or null).
 */
class EdgeData {
    private final Object sourceGroup;
    private final Object targetGroup;
    private final boolean reversed;
    private final EdgeStyle style;

    /**
     * Immutable; LinkFactory hands this same object to every link of the edge, so they all share
     * it.
     */
    EdgeData(Object sourceGroup, Object targetGroup, boolean reversed, EdgeStyle style) {
        this.sourceGroup = sourceGroup;
        this.targetGroup = targetGroup;
        this.reversed = reversed;
        this.style = style;
    }

    Object getSourceGroup() {
        return sourceGroup;
    }

    Object getTargetGroup() {
        return targetGroup;
    }

    boolean isReversed() {
        return reversed;
    }

    EdgeStyle getStyle() {
        return style;
    }
}
