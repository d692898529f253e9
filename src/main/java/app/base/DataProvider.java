package app.base;

/**
 * Answers a value for a key, typically a graph element. Providers are registered on a graph
 * under keys.
 */
public interface DataProvider {
    /**
     * OrientationInfo.get passes the graph itself as the key.
     */
    Object get(Object key);
}
