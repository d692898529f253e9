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
     * @param graphModel Graph mit den führenden Informationen.
     */
    public PathTreeModel(GraphModel graphModel) {
        this.model = graphModel;
        this.listeners = new EdgeList();
    }

    /**
     *  Gibt den index-ten Knoten zurück.
     *
     */
    public Object getChild(Object object, int n) {
        NodeCursor nodeCursor;
        int n2;
        if (object == this.rootNode) {
            // This walks the cursor n steps, so each call is linear in the index.
            nodeCursor = this.model.nodes();
            for (n2 = 0; n2 < n; n2++) {
                nodeCursor.next();
            }
            return nodeCursor.current();
        }
        return null;
    }

    /**
     *  Anzahl Kindknoten. Nur am Wurzelknoten ist diese Zahl
     *  ungleich Null, hier gleich der Anzahl aller im Graph vorhandenen
     *  Knoten.
     *
     */
    public int getChildCount(Object object) {
        if (object == this.rootNode) {
            return this.model.nodeCount();
        }
        return 0;
    }

    /**
     *  Knotennummer.
     *
     */
    public int getIndexOfChild(Object object, Object object2) {
        if (object == this.rootNode) {
            // The index comes from the node itself and must agree with the cursor order used by
            // getChild.
            return ((Node)object2).index();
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
    public boolean isLeaf(Object object) {
        // Every object other than the root counts as a leaf, even one that is not a node.
        return !(object == this.rootNode);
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
    public void valueForPathChanged(TreePath treePath, Object object) {
    }

    /**
     *  Informiere alle Hörer über die Änderung der Baumstruktur.
     */
    public void fireTreeStructureChanged() {
        if (!this.listeners.isEmpty()) {
            // Listeners are copied into an array first, so a listener may add or remove listeners
            // while being notified.
            TreeModelListener[] arrtreeModelListener = new TreeModelListener[this.listeners.size()];
            this.listeners.toArray(arrtreeModelListener);
            int n = 0;
            while (n < arrtreeModelListener.length) {
                arrtreeModelListener[n].treeStructureChanged(new TreeModelEvent(this.rootNode, new TreePath(this.rootNode)));
                ++n;
            }
        }
    }
}
