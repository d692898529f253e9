/*
 * Tests of StemLinker, which rewrites a layered graph and then restores it. The helpers build
 * nodes and edges with their layer lists, metrics and boxes kept in step. linkStems replaces edges
 * that share a group by links through a chain node placed in a new layer. restoreEdgePaths removes
 * the chain nodes again and writes the routed points back onto the original edges. The tests place
 * chain nodes by hand between those two calls, and smoothEdgePaths is checked on its own against
 * fixed bend lists. JUnit creates a new instance for each test, so the fields start empty every
 * time.
 */
package app.glyph.hint;

import static org.junit.jupiter.api.Assertions.*;

import app.base.EdgeMap;
import app.base.ItemList;
import app.geom.PointD;
import app.reflect.Edge;
import app.reflect.Node;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import layout.core.Hint;
import layout.core.LayoutContext;
import layout.core.LayoutGraph;
import layout.geometry.Point2D;
import org.junit.jupiter.api.Test;

class StemLinkerTest {
    private final LayoutGraph graph = new LayoutGraph();
    private final PointList lines = new PointList();
    private final MetricsMap metrics = new MetricsMap();
    private final EdgeMap hints = new EdgeMap();
    private final ConstraintMap constraints = new ConstraintMap();
    private final HashSet edgePoints = new HashSet();
    private final StemLinker linker = new StemLinker();

    private Node node(int layer, double x, double y) {
        // A layer is only created when its index equals the current count, so tests add nodes to
        // layers 0, 1, ... in order.
        if (lines.size() == layer) {
            lines.insert((byte) 0, layer);
        }
        Node node = graph.createNode();
        lines.get(layer).getNodes().add(node);
        // Each node records the layer that holds it; the linker reads layers through these
        // metrics.
        metrics.setNodeData(node, new GlyphInfo(lines.get(layer), null));
        place(node, x, y);
        return node;
    }

    private void place(Node node, double x, double y) {
        // The box is 30 by 30 and centred on (x, y); for example, (0, 0) gives a frame from (-15,
        // -15).
        graph.getBox(node).setFrame(x - 15, y - 15, 30, 30);
    }

    private Edge edge(Node source, Node target, Object sourceGroup, Object targetGroup, EdgeStyle style) {
        Edge edge = graph.createEdge(source, target);
        metrics.setEdgeData(edge, new EdgeData(sourceGroup, targetGroup, false, style));
        return edge;
    }

    private void linkStems() {
        // The same map is passed as both hint maps, so hints the linker reads and writes all go
        // through one map.
        linker.linkStems(graph, lines, metrics, new LinkFactory(graph, metrics), hints, hints, constraints);
    }

    private Node chainNode(int line) {
        ItemList nodes = lines.get(line).getNodes();
        // Fails unless the layer holds exactly one node, which is the single chain node the tests
        // expect there.
        assertEquals(1, nodes.size());
        return (Node) nodes.firstCell().getItem();
    }

    private List path(Edge edge) {
        ItemList points = graph.getPoints(edge);
        // Copies the edge's absolute points so that paths can be compared with equals.
        return Arrays.asList(points.toArray(new PointD[points.size()]));
    }

    private void setPath(Edge edge, List points) {
        ItemList list = new ItemList();
        for (int i = 0; i < points.size(); i++) {
            list.add(points.get(i));
        }
        graph.setPoints(edge, list);
    }

    private static List points(double... xy) {
        // Integer division pairs the values into points; an odd trailing value is ignored.
        PointD[] points = new PointD[xy.length / 2];
        for (int i = 0; i < points.length; i++) {
            points[i] = new PointD(xy[2 * i], xy[2 * i + 1]);
        }
        return Arrays.asList(points);
    }

    @Test
    void groupedEdgesShareAChainNodeAndGetTheirPathsBack() {
        Node a = node(0, 0, 0);
        Node b = node(1, -40, 100), c = node(1, 0, 100), d = node(1, 40, 100);
        Edge ab = edge(a, b, "g", null, null), ac = edge(a, c, "g", null, null), ad = edge(a, d, null, null, null);
        // With a centred at (0, 0) this start offset gives the absolute point (0, 15), and the end
        // offset at b (-40, 100) gives (-40, 85).
        graph.getEdgeLayout(ab).setStartPoint(new Point2D(0, 15));
        graph.getEdgeLayout(ab).setEndPoint(new Point2D(0, -15));

        linkStems();
        // One chain layer is inserted after layer 0, so the former layer 1 now has index 2.
        assertEquals(3, lines.size());
        Node chain = chainNode(1);
        assertEquals(2, lines.get(2).getIndex());
        // one shared segment from a into the chain node, one link on to each target
        assertEquals(1, chain.inDegree());
        assertSame(a, chain.firstInEdge().source());
        assertNotNull(chain.edgeTo(b));
        assertNotNull(chain.edgeTo(c));
        assertFalse(graph.containsEdge(ab));
        assertFalse(graph.containsEdge(ac));
        // an edge without group keeps its own link
        assertTrue(graph.containsEdge(ad));

        place(chain, 0, 50);
        linker.restoreEdgePaths(graph, lines, metrics, edgePoints);
        // The start point, the chain node's centre (0, 50) and the end point become ab's path.
        assertEquals(points(0, 15, 0, 50, -40, 85), path(ab));
        // ac shares the segment, and with it the source port, of ab
        assertEquals(points(0, 15, 0, 50, 0, 100), path(ac));
        // ad never went through a chain, so its path runs from centre to centre.
        assertEquals(points(0, 0, 40, 100), path(ad));
        // Restoring removes the chain node and its links and brings back the two grouped edges, so
        // the counts match the graph as it was built.
        assertEquals(4, graph.nodeCount());
        assertEquals(3, graph.edgeCount());
        assertFalse(graph.containsNode(chain));
    }

    @Test
    void hintsAndConstraintsGoByEndAndSharedPointsNeverStepUp() {
        Node a = node(0, 0, 0), c = node(0, 100, 140);
        Node b = node(1, 50, 200);
        // ab runs through an upper chain of g and a lower chain of h; cb only through the lower one
        Edge ab = edge(a, b, "g", "h", null), cb = edge(c, b, null, "h", null);
        Hint atSource = new Hint(new LayoutContext(true, false));
        Hint atTarget = new Hint(new LayoutContext(false, true));
        Hint middle = new Hint(new LayoutContext(false, false));
        Hint cbSource = new Hint(new LayoutContext(true, false));
        Hint cbMiddle = new Hint(new LayoutContext(false, false));
        // Each hint's context says whether it belongs at the source end, the target end or
        // neither; the linker splits ab's hints over its three links by that context.
        hints.set(ab, new Hint[] {atSource, atTarget, middle});
        hints.set(cb, new Hint[] {cbSource, cbMiddle});
        constraints.setConstraint(cb, Constraint.GROUPED);

        linkStems();
        // Two chain layers are inserted between the original layers 0 and 1.
        assertEquals(4, lines.size());
        Node upper = chainNode(1), lower = chainNode(2);
        assertArrayEquals(new Hint[] {atSource}, (Hint[]) hints.get(upper.edgeFrom(a)));
        assertArrayEquals(new Hint[] {middle}, (Hint[]) hints.get(upper.edgeTo(lower)));
        assertArrayEquals(new Hint[] {atTarget}, (Hint[]) hints.get(lower.edgeTo(b)));
        // the direct link of cb gets its source hints, then its middle ones, and its constraint
        Edge direct = lower.edgeFrom(c);
        assertArrayEquals(new Hint[] {cbSource, cbMiddle}, (Hint[]) hints.get(direct));
        assertSame(Constraint.GROUPED, constraints.get(direct));
        // ab has no constraint, so the shared segment is not marked
        assertNull(constraints.get(lower.edgeTo(b)));

        place(upper, 0, 60);
        place(lower, 50, 120);
        linker.restoreEdgePaths(graph, lines, metrics, edgePoints);
        // The bends of ab are the centres of both chain nodes, between the centres of a and b.
        assertEquals(points(0, 0, 0, 60, 50, 120, 50, 200), path(ab));
        // the shared point (50, 120) lies above cb's source end, so it is lowered to y 140
        assertEquals(points(100, 140, 50, 140, 50, 200), path(cb));
        // The graph is back to the three original nodes and the two original edges.
        assertEquals(3, graph.nodeCount());
        assertEquals(2, graph.edgeCount());
    }

    @Test
    void smoothEdgePathsBevelsOrthogonalSteps() {
        Node a = node(0, 0, 0), b = node(1, 40, 60);
        Edge orthogonal = edge(a, b, "g", null, new EdgeStyle(new BendStyle((byte) 1), 7));
        Edge straight = edge(a, b, "g", null, new EdgeStyle(new BendStyle((byte) 0), 7));
        // A step down, across to the right, then down again, with corners at (0, 20) and (40, 20).
        List stepPoints = points(0, 0, 0, 20, 40, 20, 40, 60);
        setPath(orthogonal, stepPoints);
        setPath(straight, stepPoints);
        // down, across, then up: nothing to bevel, and the corner at the end of the run stays
        Edge upAfter = edge(a, b, "g", null, new EdgeStyle(new BendStyle((byte) 1), 7));
        List upPoints = points(0, 0, 0, 20, 40, 20, 40, 0);
        setPath(upAfter, upPoints);

        // 7 / sqrt(2) snaps to a gap of 5
        linker.smoothEdgePaths(graph, metrics, edgePoints, new GridSnapper(1));
        // Each corner is cut 5 back on both legs: (0, 20) becomes (0, 15) and (5, 20), and (40,
        // 20) becomes (35, 20) and (40, 25).
        assertEquals(points(0, 0, 0, 15, 5, 20, 35, 20, 40, 25, 40, 60), path(orthogonal));
        // The edge named straight has a different bend style and keeps its points unchanged.
        assertEquals(stepPoints, path(straight));
        assertEquals(upPoints, path(upAfter));
    }
}
