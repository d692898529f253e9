package graphkit.base;

import app.base.DataProvider;

/**
 * Answers a value for each node (or edge) of a graph.
 */
public interface DataSource extends DataProvider {
}
