package graphkit.layout;

import app.reflect.Edge;
import graphkit.base.DataSource;
import layout.core.LayoutGraph;

/**
 * Where an end of an edge may meet its node. The value marks the sides: 1 top, 2 bottom, 4 right
 * and 8 left; 0 is no constraint. A graph keeps the constraints of its edges in its maps under
 * SOURCE_KEY (the source ends) and TARGET_KEY (the target ends).
 */
public class PortConstraints {
    public static final Object SOURCE_KEY = "graphkit.layout.PortConstraints.SOURCE_KEY";
    public static final Object TARGET_KEY = "graphkit.layout.PortConstraints.TARGET_KEY";

    private final byte value;

    private PortConstraints(byte value) {
        this.value = value;
    }

    public static PortConstraints of(byte value) {
        // A new object per call, so compare constraints by getValue, not by identity.
        return new PortConstraints(value);
    }

    public byte getValue() {
        return value;
    }

    /**
     * The constraint of the edge's target end, or null.
     */
    public static PortConstraints forEdge(LayoutGraph graph, Edge edge) {
        // The target-end lookup; the source end goes through forSource.
        return lookup(graph, TARGET_KEY, edge);
    }

    /**
     * The constraint of the edge's source end, or null.
     */
    public static PortConstraints forSource(LayoutGraph graph, Edge edge) {
        return lookup(graph, SOURCE_KEY, edge);
    }

    private static PortConstraints lookup(LayoutGraph graph, Object key, Edge edge) {
        // A graph with no map under the key gives null rather than throwing.
        DataSource map = graph.getNodeMap(key);
        // An unset edge gives null; any value that isn't a PortConstraints fails the cast.
        return map == null ? null : (PortConstraints) map.get(edge);
    }
}
