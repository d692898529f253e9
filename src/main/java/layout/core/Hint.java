package layout.core;

/**
 * A layout hint of an edge, placed at the end of the edge that its context names.
 */
public class Hint {
    private final LayoutContext context;

    public Hint(LayoutContext context) {
        this.context = context;
    }

    /**
     * The context given at construction; it is never replaced.
     */
    public LayoutContext getContext() {
        return context;
    }
}
