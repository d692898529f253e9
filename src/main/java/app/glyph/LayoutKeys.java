package app.glyph;

/**
 * Keys of the data providers that the glyph layout stages register on a graph.
 */
public final class LayoutKeys {
    /** The provider of the edge groups. */
    public static final Object GROUP_KEY = "app.glyph.LayoutKeys.GROUP_KEY";

    /**
     * No instances; only the key constants are used.
     */
    private LayoutKeys() {
    }
}
