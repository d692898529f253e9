package app.base;

/**
 * A position in a sequence of items; valid until it has passed the last one.
 */
public interface Cursor {
    /**
     * Check this before current or advance; it turns false past the last item.
     */
    boolean isValid();

    Object current();

    void advance();
}
