/*
 * Builds a one-level tree in a LayoutGraph and wraps every node in a NodeLayout. It then runs the
 * TreeLayouter bottom-up: assignStyles picks an alignment for each child, and each child's result
 * goes into subtrees. The root is laid out last from those results, and the boxes are read back
 * from the graph.
 */
import app.layout.tree.NodeLayout;
import app.layout.tree.TreeLayouter;
import app.reflect.Node;
import app.reflect.NodeCursor;
import graphkit.base.NodeMap;
import graphkit.geom.Size;
import layout.core.LayoutGraph;

import java.awt.geom.Rectangle2D;

/**
 * Lays out a root with four children of different sizes by TreeLayouter and prints the box of
 * each node.
 */
public class TreeExample {
    public static void main(String[] args) {
        LayoutGraph graph = new LayoutGraph();
        Node root = graph.createNode();
        graph.setSize(root, new Size(40, 30));
        // One {width, height} row per child, so four rows give the root four children.
        double[][] sizes = {{30, 30}, {60, 20}, {40, 50}, {20, 40}};
        for (int i = 0; i < sizes.length; i++) {
            Node child = graph.createNode();
            graph.setSize(child, new Size(sizes[i][0], sizes[i][1]));
            graph.createEdge(root, child);
        }

        TreeLayouter layouter = new TreeLayouter();
        NodeMap layouts = new NodeMap();
        NodeMap subtrees = new NodeMap();
        NodeMap alignments = new NodeMap();
        for (NodeCursor c = graph.nodes(); c.hasMore(); c.next()) {
            layouts.assign(c.current(), new NodeLayout(graph, c.current()));
        }
        // Children before their parent: the layout of each child's subtree goes into the second map.
        layouter.assignStyles(root, alignments);
        for (NodeCursor c = root.getChildren(); c.hasMore(); c.next()) {
            // The unboxing expects assignStyles to have stored a Byte for this child.
            byte alignment = ((Byte) alignments.get(c.current())).byteValue();
            subtrees.assign(c.current(), layouter.layout(layouts, subtrees, graph, c.current(), alignment));
        }
        // The root gets alignment 0 and runs after the loop, so subtrees already holds the result
        // of every child.
        layouter.layout(layouts, subtrees, graph, root, (byte) 0);

        for (NodeCursor c = graph.nodes(); c.hasMore(); c.next()) {
            Rectangle2D box = graph.getBox(c.current());
            System.out.println(c.current() + ": x=" + box.getX() + " y=" + box.getY()
                + " width=" + box.getWidth() + " height=" + box.getHeight());
        }
    }
}
