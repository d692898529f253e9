package app.reflect;

import app.base.DataProvider;

/**
 * A data provider that answers a value for each node or edge of a graph.
 */
public interface PropertyValue extends DataProvider {
}
