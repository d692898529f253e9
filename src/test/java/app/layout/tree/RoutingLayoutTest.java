package app.layout.tree;

import static org.junit.jupiter.api.Assertions.*;

import app.reflect.Edge;
import app.reflect.Node;
import graphkit.base.NodeMap;
import graphkit.geom.Size;
import layout.core.LayoutGraph;
import layout.geometry.Point2D;
import org.junit.jupiter.api.Test;

import java.awt.geom.Rectangle2D;

class RoutingLayoutTest {
    LayoutGraph graph = new LayoutGraph();
    NodeMap cells = new NodeMap();
    RoutingLayout routing = new RoutingLayout();

    /**
     * Adds a node of the given size with its own cell, linked from parent when there is one.
     */
    Node child(Node parent, double w, double h) {
        Node n = graph.createNode();
        graph.setSize(n, new Size(w, h));
        cells.assign(n, new LayoutCell(graph, n));
        if (parent != null) {
            graph.createEdge(parent, n);
        }
        return n;
    }

    double x(Node n) {
        return graph.getBox(n).getX();
    }

    /**
     * Checks the first two bends of the target's incoming edge, both on the horizontal line at y.
     */
    void assertBends(Node target, double x1, double x2, double y) {
        Edge edge = target.firstInEdge();
        assertEquals(new Point2D(x1, y), graph.getEdgeLayout(edge).getPoint(0));
        assertEquals(new Point2D(x2, y), graph.getEdgeLayout(edge).getPoint(1));
    }

    LayoutCell layout(Node node, int mode) {
        return routing.layoutSubtree(cells, cells, graph, node, (byte) mode);
    }

    @Test
    void layoutSubtreePlacesChildrenSideBySideAndTheNodeAboveThem() {
        // Run once as it is and once with c's edge marked as the centre edge.
        for (boolean marked : new boolean[] {false, true}) {
            graph = new LayoutGraph();
            Node root = child(null, 40, 20);
            Node a = child(root, 30, 30);
            Node b = child(root, 50, 30);
            Node c = child(root, 20, 30);
            Node b1 = child(b, 20, 30);
            NodeMap marks = new NodeMap();
            marks.assign(c.firstInEdge(), marked);
            graph.setProperty(LayoutContext.CENTER_EDGE_KEY, marks);
            // A leaf's own cell is returned unchanged.
            assertSame(cells.get(a), layout(a, 0));
            // b's subtree is laid out first, so its cell already holds b1 when the root is laid
            // out.
            layout(b, 0);

            layout(root, 1);
            // Leaves stay at y = 0, each child the spacing (30) after the one before; b (placed
            // above b1 alike) moves with its subtree.
            assertEquals(30, x(a));
            assertEquals(90, x(b));
            assertEquals(105, x(b1));
            assertBends(b1, 115, 115, -15);
            assertEquals(170, x(c));
            // The root goes the gap above its shallowest child b, centred over all children or
            // over the marked one; its edges bend on the line halfway into the gap.
            double center = marked ? 180 : 110;
            assertEquals(new Rectangle2D.Double(center - 20, -110, 40, 20), graph.getBox(root));
            // 45 is a's centre, 30 plus half its width of 30.
            assertBends(a, center, 45, -75);
            assertBends(c, center, 180, -75);
        }
    }

    @Test
    void modesMoveTheCellOfANodeWithAParent() {
        // By mode, where the upper left corner of b's cell (15, -60) goes.
        double[][] corners = {{15, -60}, {65, -90}, {-15, 30}, {15, -90}};
        for (int mode = 0; mode < 4; mode++) {
            graph = new LayoutGraph();
            Node b = child(child(null, 10, 10), 50, 30);
            child(b, 20, 30);
            LayoutCell cell = layout(b, mode);
            assertEquals(corners[mode][0], x(b), "mode " + mode);
            assertEquals(corners[mode][1], cell.getHeight(), "mode " + mode);
        }
    }
}
