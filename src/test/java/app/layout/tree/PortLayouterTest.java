package app.layout.tree;

import static org.junit.jupiter.api.Assertions.*;

import app.reflect.Edge;
import app.reflect.Node;
import graphkit.base.NodeMap;
import graphkit.geom.Point;
import graphkit.layout.PortConstraints;
import layout.core.LayoutGraph;
import org.junit.jupiter.api.Test;

class PortLayouterTest {
    LayoutGraph graph = new LayoutGraph();
    NodeMap layouts = new NodeMap();
    NodeMap targetConstraints = new NodeMap();
    Node parent = graph.createNode();
    Node node = graph.createNode();
    Edge in = graph.createEdge(parent, node);
    Edge out = graph.createEdge(node, graph.createNode());

    /**
     * Every call resets the box, the out-edge offset and the layout, so the calls don't affect
     * each other; a negative constraint leaves the in-edge without one.
     */
    NodeLayout layout(int constraint, int direction) {
        graph.getBox(node).setRect(0, 0, 40, 20);
        graph.setSourceOffset(out, Point.ORIGIN);
        targetConstraints.assign(in, constraint < 0 ? null : PortConstraints.of((byte) constraint));
        layouts.assign(node, new NodeLayout(graph, node));
        return new PortLayouter().layout(layouts, null, graph, node, (byte) direction);
    }

    void assertAnchor(double x, double y, NodeLayout layout) {
        assertEquals(x, layout.getAnchorX());
        assertEquals(y, layout.getAnchorY());
    }

    @Test
    void layoutPutsTheAnchorByThePortConstraintAndThePortsByTheRootDirection() {
        graph.setProperty(PortConstraints.TARGET_KEY, targetConstraints);
        // Direction 1: 8 marks left and top; the outgoing edges leave at the right.
        assertAnchor(0, 0, layout(8, 1));
        // The outgoing port is on the right border, half the width (20) from the centre.
        assertEquals(new Point(20, 0), graph.parentOf(out));
        // Direction 0: 4 marks the right, turned a quarter to the bottom.
        assertAnchor(20, 20, layout(4, 0));
        assertEquals(Point.ORIGIN, graph.parentOf(out));
        // Direction 3: the top; no constraint on the edge counts as 0, which marks nothing.
        assertAnchor(20, 10, layout(-1, 3));
        // The outgoing port is on the top border, half the height (10) above the centre.
        assertEquals(new Point(0, -10), graph.parentOf(out));
    }
}
