/*
 * Checks that ShapeFilterLayer answers layout queries from a snapshot provider for the elements
 * the snapshot holds and from the live base graph for all others. It also checks that
 * computeBounds grows the snapshot's rectangle by elements added later. Each test gets a fresh
 * base from the fields, with nodes a and b joined by ab.
 */
package app.table;

import static org.junit.jupiter.api.Assertions.*;

import app.reflect.Edge;
import app.reflect.Node;
import java.awt.Rectangle;
import layout.core.GraphLayoutData;
import layout.core.LayoutDataProvider;
import org.junit.jupiter.api.Test;

class ShapeFilterLayerTest {
    final LayerIndex base = new LayerIndex();
    final Node a = base.createNode(), b = base.createNode();
    final Edge ab = base.createEdge(a, b);

    @Test
    void knownElementsComeFromTheSnapshotAndOthersFromTheBase() {
        base.getBox(a).setRect(1, 2, 3, 4);
        base.getEdgeLayout(ab).addPoint(5, 6);
        LayoutDataProvider snapshot = new GraphLayoutData(base).getDataProvider();
        // Changing a and ab after the snapshot shows that the layer still reads their snapshot
        // values, 1 and 5.
        base.getBox(a).setRect(9, 9, 9, 9);
        base.getEdgeLayout(ab).clearPoints();
        // c is in the base when the layer is made, but not in the snapshot
        Node c = base.createNode();
        base.getBox(c).setRect(40, 50, 5, 6);
        LayoutDataProvider layer = new ShapeFilterLayer(base, snapshot);
        // d and bd are created after the layer and are read live; bd's layout is the base's own
        // object.
        Node d = base.createNode();
        Edge bd = base.createEdge(b, d);
        base.getEdgeLayout(bd).addPoint(3, 4);

        assertEquals(1, layer.getNodeLayout(a).getX());
        assertEquals(5, layer.getEdgeBends(ab)[0].x);
        assertEquals(40, layer.getNodeLayout(c).getX());
        assertEquals(6, layer.getNodeLayout(c).getHeight());
        assertSame(base.getEdgeLayout(bd), layer.getEdgeLayout(bd));
        assertEquals(3, layer.getEdgeBends(bd)[0].x);
        // d, whose only edge is bd, reports one port.
        assertEquals(1, layer.getNodePorts(d).length);
    }

    @Test
    void computeBoundsGrowsTheSnapshotsRectangleByLaterElements() {
        base.getBox(a).setRect(0, 0, 10, 10);
        base.getBox(b).setRect(0, 0, 10, 10);
        LayoutDataProvider layer = new ShapeFilterLayer(base, new GraphLayoutData(base).getDataProvider());
        assertEquals(new Rectangle(0, 0, 10, 10), layer.computeBounds());
        Node c = base.createNode();
        base.getBox(c).setRect(40, 50, 5, 6);
        Edge ca = base.createEdge(c, a);
        base.getEdgeLayout(ca).addPoint(-20, 3);
        // The union of (0, 0, 10, 10), c's box from (40, 50) to (45, 56) and the bend at x -20
        // spans x from -20 to 45 (width 65) and y from 0 to 56.
        assertEquals(new Rectangle(-20, 0, 65, 56), layer.computeBounds());
    }
}
