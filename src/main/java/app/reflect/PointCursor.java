package app.reflect;

/**
 * A position in a list of items; valid until it has passed the last one.
 */
public interface PointCursor {
    boolean valid();

    Object current();

    void next();
}
