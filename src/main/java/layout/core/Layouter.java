package layout.core;

/**
 * A layouter: it computes the layout of a graph.
 */
public interface Layouter {
}
