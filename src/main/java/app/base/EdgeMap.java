package app.base;

import app.util.HintLookup;
import graphkit.base.NodeMap;

/**
 * Values kept per edge, such as the hints of each edge.
 */
public class EdgeMap extends NodeMap implements HintLookup {
    public EdgeMap() {
    }

    /**
     * Only forwards to assign, with the edge as the key.
     */
    public void set(Object edge, Object value) {
        assign(edge, value);
    }
}
