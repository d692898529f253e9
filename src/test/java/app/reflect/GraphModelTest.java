/*
 * Tests GraphModel's rewiring of edges relative to reference edges in the adjacency lists. It
 * checks that hiding, unhiding and node removal keep containment, degrees, indices and listener
 * events consistent. It also checks that a LayoutGraph splits an absolute point list into end
 * offsets and bends, and rebuilds the same list.
 */
package app.reflect;

import static org.junit.jupiter.api.Assertions.*;

import app.base.GraphEvent;
import app.base.GraphListener;
import app.base.ItemList;
import app.geom.PointD;
import java.util.ArrayList;
import java.util.List;
import layout.core.LayoutGraph;
import org.junit.jupiter.api.Test;

class GraphModelTest {

    @Test
    void changeEdgePlacesTheEdgeRelativeToTheReferences() {
        GraphModel g = new GraphModel();
        Node a = g.createNode(), b = g.createNode(), c = g.createNode();
        Edge ab = g.createEdge(a, b), ac = g.createEdge(a, c), cb = g.createEdge(c, b);
        // after the last out-edge of c, before the first in-edge of b
        g.changeEdge(ab, c, c.lastOutEdge(), 0, b, b.firstInEdge(), 1);
        assertSame(cb, c.firstOutEdge());
        assertSame(ab, cb.nextOutEdge());
        assertSame(ab, b.firstInEdge());
        assertSame(cb, ab.nextInEdge());
        assertSame(ab, cb.prevInEdge());
        // ab has left a, so a keeps only ac.
        assertEquals(1, a.childCount());
        assertSame(ac, a.firstOutEdge());
        // c now has two out-edges, cb and ab.
        assertEquals(2, c.childCount());
        // without a reference: 1 puts it first
        g.changeEdge(ac, c, null, 1, a, null, 0);
        assertSame(ac, c.firstOutEdge());
        assertSame(ac, c.edgeTo(a));
        assertSame(ac, a.edgeFrom(c));
    }

    @Test
    void removalHidingAndEventsKeepTheGraphConsistent() {
        GraphModel g = new GraphModel();
        List types = new ArrayList();
        g.addGraphListener(new GraphListener() {
            public void onGraphEvent(GraphEvent event) {
                types.add(Integer.valueOf(event.getType()));
            }
        });
        Node a = g.createNode(), b = g.createNode(), c = g.createNode();
        Edge ab = g.createEdge(a, b);
        Edge bc = g.createEdge(b, c);
        g.hide(ab);
        assertFalse(g.containsEdge(ab));
        // A hidden edge no longer counts towards its source's children.
        assertEquals(0, a.childCount());
        g.unhide(ab);
        // Unhiding puts ab back at the head of b's in-list.
        assertSame(ab, b.firstInEdge());
        g.removeNode(b);
        assertFalse(g.containsNode(b));
        // Removing b removes both edges incident to it.
        assertFalse(g.containsEdge(ab) || g.containsEdge(bc));
        assertEquals(0, a.childCount() + c.inDegree());
        // c moves from index 2 to 1 once b is removed.
        assertEquals(1, c.index());
        // The listener records each event type in order, so this pins the exact sequence of events
        // for all the calls above.
        assertEquals(List.of(0, 0, 0, 1, 1, 5, 5, 3), types);
    }

    @Test
    void wholePathRoundTripsThroughTheEndOffsets() {
        LayoutGraph g = new LayoutGraph();
        Node a = g.createNode(), b = g.createNode();
        g.getBox(b).setRect(100, 100, 20, 20);
        Edge e = g.createEdge(a, b);
        ItemList points = new ItemList();
        points.add(new PointD(20, 15));
        points.add(new PointD(20, 110));
        points.add(new PointD(100, 110));
        // The first and last points become offsets from the end nodes' centres; for example, b's
        // box at (100, 100) of size 20 has centre (110, 110), so (100, 110) becomes the end offset
        // (-10, 0).
        g.setPoints(e, points);
        assertEquals(new PointD(5, 0), g.getEdgeLayout(e).getStartPoint());
        assertEquals(new PointD(-10, 0), g.getEdgeLayout(e).getEndPoint());
        // Only the middle point (20, 110) is kept as a bend.
        assertEquals(1, g.getEdgeLayout(e).pointCount());
        // getPoints rebuilds the original absolute points from the offsets and the bend.
        assertArrayEquals(points.toArray(new Object[3]), g.getPoints(e).toArray(new Object[3]));
    }
}
