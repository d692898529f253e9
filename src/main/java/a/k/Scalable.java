package a.k;

/**
 * Something that grows or shrinks by a factor.
 */
public interface Scalable {
    void scale(double factor);
}
