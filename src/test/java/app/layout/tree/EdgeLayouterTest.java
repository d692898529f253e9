/*
 * Tests EdgeLayouter's grouping of a root's out-edges. layoutLayers inserts a dummy node in front
 * of each group, or in front of each edge that has no group. createBends removes the dummies again
 * and folds their path and centre into the original edges. Edge groups and source port constraints
 * reach the layouter through graph properties set by the helper.
 */
package app.layout.tree;

import static org.junit.jupiter.api.Assertions.*;

import app.reflect.Edge;
import app.reflect.Node;
import graphkit.base.NodeMap;
import graphkit.geom.Point;
import graphkit.layout.LayoutKeys;
import graphkit.layout.PortConstraints;
import layout.core.LayoutGraph;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class EdgeLayouterTest {
    LayoutGraph graph = new LayoutGraph();
    Node root = graph.createNode();
    List edges = new ArrayList();
    NodeMap nodeStyles = new NodeMap();
    Layouter dummyLayouter = new TreeLayouter();

    Edge edge(int i) {
        return (Edge) edges.get(i);
    }

    List targets(Node node) {
        List targets = new ArrayList();
        for (Edge e = node.firstOutEdge(); e != null; e = e.nextOutEdge()) {
            targets.add(e.target());
        }
        return targets;
    }

    /**
     * Adds one edge from root per entry of groups, with source offset (5, 5), the entry as its
     * group id and a source constraint equal to its index, then runs layoutLayers.
     */
    void layoutLayers(Object... groups) {
        NodeMap ids = new NodeMap();
        NodeMap ports = new NodeMap();
        for (Object group : groups) {
            Edge edge = graph.createEdge(root, graph.createNode());
            graph.setSourceOffset(edge, new Point(5, 5));
            ids.assign(edge, group);
            // edges.size() is read before the add, so edge i gets constraint i; for example, edge
            // 3 gets 3, as checked below.
            ports.assign(edge, PortConstraints.of((byte) edges.size()));
            edges.add(edge);
        }
        graph.setProperty(LayoutKeys.GROUP_KEY, ids);
        graph.setProperty(PortConstraints.SOURCE_KEY, ports);
        new EdgeLayouter(new LayoutContext(graph), graph, root, new EdgeStyleFactory(dummyLayouter))
            .layoutLayers(nodeStyles, new NodeMap(), null);
    }

    @Test
    void layoutLayersPutsADummyBeforeEachGroupAndCreateBendsFoldsThemBack() {
        layoutLayers("x", null, "x", "y", null);
        // Groups x (edges 0 and 2), none (1), y (3) and none (4): four dummies in that order.
        assertEquals(List.of(edge(0).source(), edge(1).source(), edge(3).source(), edge(4).source()), targets(root));
        // Edges of the same group share one dummy.
        assertSame(edge(0).source(), edge(2).source());
        Node dummy = edge(3).source();
        // The dummy's style is the layouter given to the EdgeStyleFactory.
        assertSame(dummyLayouter, nodeStyles.get(dummy));
        // The edge to the dummy starts where the group's first edge did, with its constraint.
        Edge toDummy = dummy.firstInEdge();
        // The dummy's incoming edge takes over the original edge's source offset (5, 5).
        assertEquals(new Point(5, 5), graph.parentOf(toDummy));
        assertEquals(3, PortConstraints.forSource(graph, toDummy).getValue());
        // The original edge now starts at the dummy with a zero offset.
        assertEquals(Point.ORIGIN, graph.parentOf(edge(3)));

        graph.getBox(dummy).setRect(100, 100, 2, 2);
        graph.getEdgeLayout(toDummy).addPoint(50, 60);
        graph.getEdgeLayout(edge(3)).addPoint(70, 80);
        // createBends needs neither the context nor the style factory here, so both are null.
        new EdgeLayouter(null, graph, root, null).createBends();
        // Root plus the five targets: every dummy has been removed.
        assertEquals(6, graph.nodeCount());
        // The root's out-edges are now ordered by group: x's edges 0 and 2 together, then 1, 3 and
        // 4.
        assertEquals(List.of(edge(0), edge(2), edge(1), edge(3), edge(4)), List.of(root.firstOutEdge(),
            edge(0).nextOutEdge(), edge(2).nextOutEdge(), edge(1).nextOutEdge(), edge(3).nextOutEdge()));
        assertEquals(new Point(5, 5), graph.parentOf(edge(3)));
        // The dummy's path and centre come before the edge's own bends.
        assertEquals(List.of(new Point(50, 60), new Point(101, 101), new Point(70, 80)),
            Arrays.asList(graph.getPath(edge(3)).toArray(new Object[3])));
    }
}
