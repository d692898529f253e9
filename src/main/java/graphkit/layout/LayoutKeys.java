package graphkit.layout;

/**
 * Keys of the maps that a graph holds for its layouters.
 */
public final class LayoutKeys {
    /** The group id of each edge; outgoing edges of a node with equal ids are laid out together. */
    public static final Object GROUP_KEY = "graphkit.layout.LayoutKeys.GROUP_KEY";

    /**
     * Holds only constants, so it is never instantiated.
     */
    private LayoutKeys() {
    }
}
