/*
 * Tests TreeLayouter on small trees. Each child's subtree is laid out as soon as the child is
 * created. The parent's layout then reads those results from the subtrees map, so children must
 * exist before their parent is laid out. The checks cover packing without overlap, edges routed
 * over two bends along the layout axis, where the anchor goes for each direction, and the
 * alignment styles and edge order that the axis decides.
 */
package app.layout.tree;

import static org.junit.jupiter.api.Assertions.*;

import app.reflect.Edge;
import app.reflect.Node;
import graphkit.base.NodeMap;
import graphkit.geom.Size;
import graphkit.layout.EdgeRoute;
import layout.core.LayoutGraph;
import org.junit.jupiter.api.Test;

import java.awt.geom.Rectangle2D;

class TreeLayouterTest {
    LayoutGraph graph = new LayoutGraph();
    NodeMap layouts = new NodeMap();
    NodeMap subtrees = new NodeMap();
    TreeLayouter layouter = new TreeLayouter();

    Node node(double w, double h) {
        Node n = graph.createNode();
        graph.setSize(n, new Size(w, h));
        // Every node gets a NodeLayout entry before any layout call reads the layouts map.
        layouts.assign(n, new NodeLayout(graph, n));
        return n;
    }

    Node child(Node parent, double w, double h) {
        Node n = node(w, h);
        graph.createEdge(parent, n);
        // The child's subtree is laid out in direction 0 and stored, ready for the parent's
        // layout.
        subtrees.assign(n, layouter.layout(layouts, subtrees, graph, n, (byte) 0));
        return n;
    }

    @Test
    void layoutPacksTheChildrenAndRoutesEachEdgeOverTwoBends() {
        for (boolean horizontal : new boolean[] {true, false}) {
            graph = new LayoutGraph();
            layouter = new TreeLayouter(horizontal, 1, TreeLayouter.ALIGN_CENTER, 40, 40);
            Node root = node(40, 30);
            Node[] children = {child(root, 30, 30), child(root, 80, 20), child(root, 40, 60)};
            // The root is laid out last, from the three subtree results.
            layouter.layout(layouts, subtrees, graph, root, (byte) 0);
            Rectangle2D r = graph.getBox(root);
            for (int i = 0; i < 3; i++) {
                Rectangle2D box = graph.getBox(children[i]);
                assertFalse(box.intersects(r));
                // With (i + 1) % 3 the loop checks the pairs 0-1, 1-2 and 2-0, which covers every
                // pair of children.
                assertFalse(box.intersects(graph.getBox(children[(i + 1) % 3])));
                // From the parent's port along the packed row to the child's anchor; vertical
                // layouts swap x and y.
                EdgeRoute route = graph.getEdgeLayout(children[i].firstInEdge());
                assertEquals(2, route.pointCount());
                double[] a = {route.getPoint(0).x, route.getPoint(0).y};
                double[] b = {route.getPoint(1).x, route.getPoint(1).y};
                // Index 0 is x for horizontal layouts and 1 is y for vertical ones.
                int along = horizontal ? 0 : 1;
                // The first bend lies on the parent's centre line, the two bends share the other
                // coordinate, and the second bend lies on the child's centre line.
                assertEquals(horizontal ? r.getCenterX() : r.getCenterY(), a[along]);
                assertEquals(a[1 - along], b[1 - along]);
                assertEquals(horizontal ? box.getCenterX() : box.getCenterY(), b[along]);
            }
        }
    }

    @Test
    void anchorFollowsTheIncomingEdgeForDirectionsOneAndTwo() {
        for (byte direction = 1; direction <= 3; direction++) {
            graph = new LayoutGraph();
            Node parent = node(30, 30);
            // The parent gets an incoming edge from a 10 by 10 node before its layout.
            graph.createEdge(node(10, 10), parent);
            child(parent, 20, 40);
            NodeLayout layout = layouter.layout(layouts, subtrees, graph, parent, direction);
            Rectangle2D box = graph.getBox(parent);
            // 1: at the bottom of the subtree below the edge's end; 2: at its right beside it.
            assertEquals(direction == 2 ? layout.getBox().getMaxX() : box.getCenterX(), layout.getAnchorX());
            // For direction 3 the anchor is the centre of the parent's box on both axes.
            assertEquals(direction == 1 ? layout.getBox().getMaxY() : box.getCenterY(), layout.getAnchorY());
        }
    }

    @Test
    void stylesAndOrderFollowTheAxis() {
        Node root = node(10, 10);
        Edge a = child(root, 10, 10).firstInEdge();
        Edge b = child(root, 10, 10).firstInEdge();
        graph.getBox(a.target()).setRect(50, 0, 10, 10);
        // a's target is moved to the right of the root and b's target below it.
        graph.getBox(b.target()).setRect(0, 50, 10, 10);
        NodeMap alignments = new NodeMap();
        layouter.assignStyles(root, alignments);
        // The no-argument layouter gives the child to the right ALIGN_RIGHT.
        assertEquals(TreeLayouter.ALIGN_RIGHT, alignments.get(a.target()));
        // Vertical layouts order the children along y, horizontal ones along x.
        assertTrue(layouter.getComparator().compare(a, b) < 0);
        layouter.setHorizontal(true);
        layouter.assignStyles(root, alignments);
        assertEquals((byte) 0, alignments.get(a.target()));
        // Along x, a (at 50) comes after b (at 0); along y, a (at 0) came before b (at 50).
        assertTrue(layouter.getComparator().compare(a, b) > 0);
    }
}
