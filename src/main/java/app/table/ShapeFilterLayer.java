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

/**
 * Answers from the delegate for nodes and edges that were in base at construction. Everything
 * else, including elements added later, is answered by base.
 */
final class ShapeFilterLayer implements LayoutDataProvider {

    private final LayoutDataProvider delegate;
    private final LayerIndex base;
    private final Map firstKeys;
    private final Map secondKeys;


    ShapeFilterLayer(LayerIndex base, LayoutDataProvider delegate) {
        this.base = base;
        this.delegate = delegate;
        // The WeakHashMap serves as a set, so values are always null. Weak keys do not keep
        // removed graph elements alive.
        this.firstKeys = new WeakHashMap();
        final NodeCursor nodes = base.nodes();
        while (nodes.hasMore()) {
            this.firstKeys.put(nodes.current(), null);
            nodes.next();
        }
        this.secondKeys = new WeakHashMap();
        EdgeCursor edges = base.edges();
        while (edges.hasMore()) {
            this.secondKeys.put(edges.current(), null);
            edges.next();
        }
    }

    public MutableBounds lookupFirst(Object object) {
        if (this.firstKeys.containsKey(object)) {
            // bei Fehlern des Delegaten auf die Basis zurückfallen
            try {
                // A NullPointerException from the delegate for a known node falls back to base.
                return this.delegate.lookupFirst(object);
            }
            catch (NullPointerException nullPointerException) {
                return this.base.lookupFirst(object);
            }
        }
        return this.base.lookupFirst(object);
    }

    public PathData lookupSecond(Object object) {
        if (this.secondKeys.containsKey(object)) {
            try {
                // Same fallback as for nodes, for edges known at construction.
                return this.delegate.lookupSecond(object);
            }
            catch (NullPointerException nullPointerException) {
                return this.base.lookupSecond(object);
            }
        }
        return this.base.lookupSecond(object);
    }

    public NodePort[] getFirstArrays(Object object) {
        if (this.firstKeys.containsKey(object)) {
            try {
                return this.delegate.getFirstArrays(object);
            }
            catch (NullPointerException nullPointerException) {
                return this.base.getFirstArrays(object);
            }
        }
        return this.base.getFirstArrays(object);
    }

    public EdgeBend[] getSecondArrays(Object object) {
        if (this.secondKeys.containsKey(object)) {
            try {
                return this.delegate.getSecondArrays(object);
            }
            catch (NullPointerException nullPointerException) {
                return this.base.getSecondArrays(object);
            }
        }
        return this.base.getSecondArrays(object);
    }

    /**
     * Starts from the delegate's rectangle. It then grows that rectangle to include every node and
     * edge that base answers for, because they are absent from the snapshot.
     */
    public Rectangle computeBounds() {
        final Rectangle rectangle = this.delegate.computeBounds();
        final NodeCursor nodes = this.base.nodes();
        while (nodes.hasMore()) {
            if (!this.firstKeys.containsKey(nodes.current())) {
                this.base.lookupNode(nodes.current()).include(rectangle);
            }
            nodes.next();
        }
        final EdgeCursor edges = this.base.edges();
        while (edges.hasMore()) {
            if (!this.secondKeys.containsKey(edges.current())) {
                this.base.lookupEdge(edges.current()).include(rectangle);
            }
            edges.next();
        }
        return rectangle;
    }
}
