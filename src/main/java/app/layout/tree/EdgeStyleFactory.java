package app.layout.tree;

/**
 * Gives each dummy node that an {@link EdgeLayouter} inserts the layouter that places it.
 */
public class EdgeStyleFactory {
    private final Layouter layouter;

    public EdgeStyleFactory(Layouter layouter) {
        this.layouter = layouter;
    }

    /**
     * Every dummy node gets this same layouter instance.
     */
    static Layouter create(EdgeStyleFactory factory) {
        return factory.layouter;
    }
}
