package app.table;

import static org.junit.jupiter.api.Assertions.*;

import app.reflect.Edge;
import app.reflect.Node;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import layout.core.BoxBounds;
import layout.core.EdgeBend;
import layout.core.LayoutDataProvider;
import layout.core.MutableBounds;
import layout.core.NodePort;
import layout.core.PathData;
import layout.core.PolyLinePath;
import org.junit.jupiter.api.Test;

class ShapeFilterLayerTest {
    final LayerIndex base = new LayerIndex();
    final Node a = base.createNode(), b = base.createNode();
    final Edge ab = base.createEdge(a, b);
    final MutableBounds snapshotBox = new BoxBounds(new Rectangle2D.Double());
    final PathData snapshotPath = new PolyLinePath();

    /** The layout as it was at construction; it fails for node b. */
    final LayoutDataProvider snapshot = new LayoutDataProvider() {
        public MutableBounds lookupFirst(Object node) {
            if (node == b) {
                throw new NullPointerException();
            }
            return snapshotBox;
        }

        public PathData lookupSecond(Object edge) {
            return snapshotPath;
        }

        public NodePort[] getFirstArrays(Object node) {
            return null;
        }

        public EdgeBend[] getSecondArrays(Object edge) {
            return null;
        }

        public Rectangle computeBounds() {
            return new Rectangle(0, 0, 10, 10);
        }
    };

    @Test
    void knownElementsComeFromTheDelegateAndLaterOnesFromTheBase() {
        LayoutDataProvider layer = new ShapeFilterLayer(base, snapshot);
        Node c = base.createNode();
        base.getBox(c).setRect(40, 50, 5, 6);
        Edge bc = base.createEdge(b, c);
        base.getEdgeLayout(bc).addPoint(3, 4);

        assertSame(snapshotBox, layer.lookupFirst(a));
        assertSame(snapshotPath, layer.lookupSecond(ab));
        assertEquals(40, layer.lookupFirst(c).getX());
        assertEquals(6, layer.lookupFirst(c).getHeight());
        assertSame(base.getEdgeLayout(bc), layer.lookupSecond(bc));
        assertEquals(3, layer.getSecondArrays(bc)[0].x);
        assertEquals(1, layer.getFirstArrays(c).length);
        // the delegate throws for b: the base answers
        layer.lookupFirst(b).setLocation(7, 8);
        assertEquals(new Rectangle2D.Double(7, 8, 30, 30), base.getBox(b));
    }

    @Test
    void computeBoundsGrowsTheDelegatesRectangleByLaterElements() {
        LayoutDataProvider layer = new ShapeFilterLayer(base, snapshot);
        assertEquals(new Rectangle(0, 0, 10, 10), layer.computeBounds());
        Node c = base.createNode();
        base.getBox(c).setRect(40, 50, 5, 6);
        Edge ca = base.createEdge(c, a);
        base.getEdgeLayout(ca).addPoint(-20, 3);
        assertEquals(new Rectangle(-20, 0, 65, 56), layer.computeBounds());
    }
}
