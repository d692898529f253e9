package graphkit.base;

/**
 * Takes a value for each node (or edge) of a graph.
 */
public interface DataSink {
    void assign(Object key, Object value);

    /**
     * The byte is stored as a Byte by NodeMap.
     */
    void assignByte(Object key, byte value);
}
