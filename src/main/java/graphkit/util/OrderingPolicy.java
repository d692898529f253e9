package graphkit.util;

/**
 * An order of graph elements, such as a comparator of edges.
 */
public interface OrderingPolicy {
}
