package graphkit.base;

import app.reflect.PropertyValue;

import java.util.HashMap;
import java.util.Map;

/**
 * Values kept per node or edge; a byte is kept as a Byte. It can be registered on a graph under a
 * key and read back as a node map or a property.
 */
public class NodeMap implements DataSource, DataSink, PropertyValue {
    private final Map values = new HashMap();

    public NodeMap() {
    }

    public Object get(Object key) {
        // Null both for a key never assigned and for one assigned null.
        return values.get(key);
    }

    public void assign(Object key, Object value) {
        values.put(key, value);
    }

    public void assignByte(Object key, byte value) {
        // Boxed, so get answers a Byte for this key.
        values.put(key, Byte.valueOf(value));
    }
}
