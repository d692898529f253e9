package app.glyph.hint;

import app.base.DataProvider;
import app.reflect.Edge;
import layout.core.LayoutGraph;

import java.util.Set;

/**
 * The orientation info of a graph: while it is enabled, the edges it excludes are left out of the
 * chains.
 */
class OrientationInfo {
    /** The key of the data provider that answers the orientation info of a graph. */
    static final Object KEY = "app.glyph.hint.OrientationInfo.KEY";

    private final boolean enabled;
    private final Set excluded;

    /**
     * excluded must not be null, since isExcluded calls contains on it.
     */
    OrientationInfo(boolean enabled, Set excluded) {
        this.enabled = enabled;
        this.excluded = excluded;
    }

    /**
     * Returns the orientation info registered on the graph, or null.
     */
    static OrientationInfo get(LayoutGraph graph) {
        DataProvider provider = graph.getDataProvider(KEY);
        // The graph itself is the key asked of the provider.
        return provider == null ? null : (OrientationInfo) provider.get(graph);
    }

    boolean isEnabled() {
        return enabled;
    }

    /**
     * Does not look at enabled; callers check isEnabled first.
     */
    boolean isExcluded(Edge edge) {
        return excluded.contains(edge);
    }
}
