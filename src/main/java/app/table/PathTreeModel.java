package app.table;

import app.reflect.EdgeList;
import app.reflect.GraphModel;
import app.reflect.Node;
import app.reflect.NodeCursor;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 *  Tree-Model-Adapter, der die Knoten eines Graphen als Kinder
 *  eines Wurzelknotens darstellt.
 *
 */
public class PathTreeModel implements TreeModel {
    /**
     * Tree adapter over a flat node list. The root's children are the graph's nodes, in cursor
     * order.
     */
    private GraphModel model;
    private Object rootNode;
    private EdgeList listeners;


    {
        // The root is a string sentinel compared by reference. A graph node never matches it.
        rootNode = "ROOT";
    }

    /**
     *  Erzeuge ein neues Tree-model.
     *
     * @param graph Graph mit den führenden Informationen.
     */
    public PathTreeModel(GraphModel graph) {
        this.model = graph;
        this.listeners = new EdgeList();
    }

    /**
     *  Gibt den index-ten Knoten zurück.
     *
     */
    public Object getChild(Object parent, int index) {
        NodeCursor nodes;
        int i;
        if (parent == this.rootNode) {
            // This walks the cursor index steps, so each call is linear in the index.
            nodes = this.model.nodes();
            for (i = 0; i < index; i++) {
                nodes.next();
            }
            return nodes.current();
        }
        return null;
    }

    /**
     *  Anzahl Kindknoten. Nur am Wurzelknoten ist diese Zahl
     *  ungleich Null, hier gleich der Anzahl aller im Graph vorhandenen
     *  Knoten.
     *
     */
    public int getChildCount(Object parent) {
        if (parent == this.rootNode) {
            return this.model.nodeCount();
        }
        return 0;
    }

    /**
     *  Knotennummer.
     *
     */
    public int getIndexOfChild(Object parent, Object child) {
        if (parent == this.rootNode) {
            // The index comes from the node itself and must agree with the cursor order used by
            // getChild.
            return ((Node)child).index();
        }
        return 0;
    }

    /**
     *  Gibt den Wurzelknoten zurück.
     */
    public Object getRoot() {
        return this.rootNode;
    }

    /**
     *  Blattknoten sind alle, nur die Wurzel ist nicht Blatt.
     */
    public boolean isLeaf(Object node) {
        // Every object other than the root counts as a leaf, even one that is not a node.
        return !(node == this.rootNode);
    }

    /**
     *  Trägt einen Hörer für Änderungsereignisse auf dem Baum ein.
     */
    public void addTreeModelListener(TreeModelListener treeModelListener) {
        this.listeners.append(treeModelListener);
    }

    /**
     *  Entferne einen Hörer.
     */
    public void removeTreeModelListener(TreeModelListener treeModelListener) {
        this.listeners.remove(treeModelListener);
    }

    /**
     *  Wertänderungen werden ignoriert.
     */
    public void valueForPathChanged(TreePath path, Object newValue) {
    }

    /**
     *  Informiere alle Hörer über die Änderung der Baumstruktur.
     */
    public void fireTreeStructureChanged() {
        if (!this.listeners.isEmpty()) {
            // Listeners are copied into an array first, so a listener may add or remove listeners
            // while being notified.
            TreeModelListener[] current = new TreeModelListener[this.listeners.size()];
            this.listeners.toArray(current);
            int i = 0;
            while (i < current.length) {
                current[i].treeStructureChanged(new TreeModelEvent(this.rootNode, new TreePath(this.rootNode)));
                ++i;
            }
        }
    }
}
