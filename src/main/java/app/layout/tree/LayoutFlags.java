package app.layout.tree;

/**
 * A flag that the tree layouters read; it stays false.
 */
final class LayoutFlags {
    /**
     * It is not final and has package access, so code in the package can change it.
     */
    static boolean enabled = false;

    private LayoutFlags() {
    }
}
