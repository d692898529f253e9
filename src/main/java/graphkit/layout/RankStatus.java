package graphkit.layout;

/**
 * Whether an element is ranked first, last or neither.
 */
public class RankStatus {
    private final boolean first;
    private final boolean last;

    /**
     * Both may be true, for an element ranked first and last.
     */
    public RankStatus(boolean first, boolean last) {
        this.first = first;
        this.last = last;
    }

    public boolean isFirst() {
        return first;
    }

    public boolean isLast() {
        return last;
    }
}
