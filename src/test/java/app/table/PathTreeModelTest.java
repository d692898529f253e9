/*
 * Checks that PathTreeModel presents a graph as a two-level tree: a root whose children are the
 * graph's remaining nodes in order, each of them a leaf. It also checks that structure-change
 * events reach only registered listeners and end their path at the root.
 */
package app.table;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.reflect.Node;

import java.util.ArrayList;

import javax.swing.JTree;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

import org.junit.jupiter.api.Test;

class PathTreeModelTest {
    @Test
    void theRootsChildrenAreTheGraphsNodes() {
        GraphModel graph = new GraphModel();
        Node a = graph.createNode();
        Node b = graph.createNode();
        Node c = graph.createNode();
        // Removing a leaves b and c, so c sits at index 1.
        graph.removeNode(a);
        PathTreeModel model = new PathTreeModel(graph);
        Object root = model.getRoot();
        assertEquals(2, model.getChildCount(root));
        assertEquals(0, model.getChildCount(b));
        assertSame(c, model.getChild(root, 1));
        assertEquals(1, model.getIndexOfChild(root, c));
        assertTrue(model.isLeaf(b));
        assertFalse(model.isLeaf(root));
        // A JTree shows the root and expands it by default, giving the root plus two children:
        // three rows.
        assertEquals(3, new JTree(model).getRowCount());

        ArrayList events = new ArrayList();
        TreeModelListener listener = new TreeModelListener() {
            public void treeNodesChanged(TreeModelEvent e) { }
            public void treeNodesInserted(TreeModelEvent e) { }
            public void treeNodesRemoved(TreeModelEvent e) { }
            public void treeStructureChanged(TreeModelEvent e) { events.add(e.getTreePath().getLastPathComponent()); }
        };
        model.addTreeModelListener(listener);
        model.fireTreeStructureChanged();
        model.removeTreeModelListener(listener);
        // This second fire comes after the removal, so a single recorded event shows the listener
        // is gone.
        model.fireTreeStructureChanged();
        assertEquals(1, events.size());
        assertSame(root, events.get(0));
    }
}
