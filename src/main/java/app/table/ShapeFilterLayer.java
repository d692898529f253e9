/*
 * Layers a delegate layout provider over a base layer index for a fixed set of graph elements. The
 * constructor snapshots every node and edge the base holds. The four lookup methods send snapshot
 * elements to the delegate and everything else to the base. computeBounds combines the delegate's
 * rectangle with the base geometry of the elements outside the snapshot.
 */
package app.table;

import app.reflect.EdgeCursor;
import app.reflect.NodeCursor;
import layout.core.EdgeBend;
import layout.core.LayoutDataProvider;
import layout.core.MutableBounds;
import layout.core.NodePort;
import layout.core.PathData;

import java.awt.Rectangle;
import java.util.Map;
import java.util.WeakHashMap;

final class ShapeFilterLayer implements LayoutDataProvider {

    private final LayoutDataProvider delegate;
    private final LayerIndex base;
    /**
     * Both maps are used only as key sets with null values, so membership must be tested with
     * containsKey. Weak keys let an entry vanish once its element is no longer strongly referenced
     * elsewhere.
     */
    private final Map nodeKeys;
    private final Map edgeKeys;


    ShapeFilterLayer(LayerIndex base, LayoutDataProvider delegate) {
        this.base = base;
        this.delegate = delegate;
        this.nodeKeys = new WeakHashMap();
        // Elements added to the base after this point are not in the snapshot, so the base always
        // serves them.
        final NodeCursor nodes = base.nodes();
        while (nodes.hasMore()) {
            this.nodeKeys.put(nodes.current(), null);
            nodes.next();
        }
        this.edgeKeys = new WeakHashMap();
        EdgeCursor edges = base.edges();
        while (edges.hasMore()) {
            this.edgeKeys.put(edges.current(), null);
            edges.next();
        }
    }

    public MutableBounds getNodeLayout(Object node) {
        if (this.nodeKeys.containsKey(node)) {
            // bei Fehlern des Delegaten auf die Basis zurückfallen
            try {
                return this.delegate.getNodeLayout(node);
            }
            catch (NullPointerException nullPointerException) {
                // Only a NullPointerException is caught; any other exception from the delegate
                // reaches the caller.
                return this.base.getNodeLayout(node);
            }
        }
        return this.base.getNodeLayout(node);
    }

    public PathData getEdgeLayout(Object edge) {
        // Same routing as getNodeLayout, keyed by the edge snapshot instead of the node snapshot.
        if (this.edgeKeys.containsKey(edge)) {
            try {
                return this.delegate.getEdgeLayout(edge);
            }
            catch (NullPointerException nullPointerException) {
                return this.base.getEdgeLayout(edge);
            }
        }
        return this.base.getEdgeLayout(edge);
    }

    public NodePort[] getNodePorts(Object node) {
        if (this.nodeKeys.containsKey(node)) {
            try {
                return this.delegate.getNodePorts(node);
            }
            catch (NullPointerException nullPointerException) {
                return this.base.getNodePorts(node);
            }
        }
        return this.base.getNodePorts(node);
    }

    public EdgeBend[] getEdgeBends(Object edge) {
        if (this.edgeKeys.containsKey(edge)) {
            try {
                return this.delegate.getEdgeBends(edge);
            }
            catch (NullPointerException nullPointerException) {
                return this.base.getEdgeBends(edge);
            }
        }
        return this.base.getEdgeBends(edge);
    }

    public Rectangle computeBounds() {
        // The delegate's rectangle is the accumulator. Each element outside the snapshot is looked
        // up in the base, that rectangle is passed to its include, and the same rectangle object
        // is returned.
        final Rectangle rectangle = this.delegate.computeBounds();
        final NodeCursor nodes = this.base.nodes();
        while (nodes.hasMore()) {
            if (!this.nodeKeys.containsKey(nodes.current())) {
                this.base.lookupNode(nodes.current()).include(rectangle);
            }
            nodes.next();
        }
        final EdgeCursor edges = this.base.edges();
        while (edges.hasMore()) {
            if (!this.edgeKeys.containsKey(edges.current())) {
                this.base.lookupEdge(edges.current()).include(rectangle);
            }
            edges.next();
        }
        return rectangle;
    }
}
