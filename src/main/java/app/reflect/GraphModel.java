package app.reflect;

import app.base.DataProvider;
import app.base.GraphEvent;
import app.base.GraphListener;
import graphkit.base.DataSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * A directed graph: nodes and edges in order, the edges of each node in order, data providers
 * registered under keys, and listeners told of each change.
 * <p>Where an edge is placed relative to a reference edge of a node's edge list, direction 0
 * places it after the reference and 1 before it; without a reference, 0 appends it and 1 puts it
 * first.</p>
 */
public class GraphModel {
    private final ArrayList nodes = new ArrayList();
    private final ArrayList edges = new ArrayList();
    private final Map providers = new HashMap();
    private final ArrayList listeners = new ArrayList();
    /** Edges hidden by collapseAll, shown again by expandAll. */
    private final ArrayList collapsed = new ArrayList();

    public GraphModel() {
    }

    public Node createNode() {
        Node node = new Node(this);
        // The index is the node's position in nodes. removeNode renumbers the later nodes to keep
        // this true.
        node.index = nodes.size();
        nodes.add(node);
        fireGraphEvent(GraphEvent.NODE_CREATED, node);
        return node;
    }

    /**
     * Creates an edge at the end of the source's outgoing and the target's incoming edges.
     */
    public Edge createEdge(Node source, Node target) {
        Edge edge = new Edge(source, target);
        attach(edge);
        fireGraphEvent(GraphEvent.EDGE_CREATED, edge);
        return edge;
    }

    /**
     * Removes the node together with all its edges.
     */
    public void removeNode(Node node) {
        // Edges are removed through removeEdge first, so listeners hear of each edge before the
        // node. A self-loop is in both lists but is removed once, by this loop, because detach
        // unlinks both ends.
        while (node.firstOut != null) {
            removeEdge(node.firstOut);
        }
        while (node.firstIn != null) {
            removeEdge(node.firstIn);
        }
        // Removes by position, so every later node shifts down one place and is renumbered.
        nodes.remove(node.index);
        for (int i = node.index; i < nodes.size(); i++) {
            ((Node) nodes.get(i)).index = i;
        }
        // Clearing graph makes containsNode false and getGraph null. The removed node keeps its
        // last index.
        node.graph = null;
        fireGraphEvent(GraphEvent.NODE_REMOVED, node);
    }

    public void removeEdge(Edge edge) {
        detach(edge);
        fireGraphEvent(GraphEvent.EDGE_REMOVED, edge);
    }

    /**
     * Puts a removed edge back between its end nodes, at the end of their edge lists.
     */
    public void insertEdge(Edge edge) {
        // The edge is appended to the edge order and to both edge lists; it does not go back to
        // its old places.
        attach(edge);
        fireGraphEvent(GraphEvent.EDGE_CREATED, edge);
    }

    /**
     * Takes the edge out of the graph without telling the listeners; unhide puts it back.
     */
    public void hide(Edge edge) {
        // Listeners hear nothing of hide or unhide.
        detach(edge);
    }

    public void unhide(Edge edge) {
        attach(edge);
    }

    /**
     * Gives the edge new end nodes and places it in their edge lists relative to the reference
     * edges, in the given directions (see the class comment).
     */
    public void changeEdge(Edge edge, Node source, Edge sourceReference, int sourceDirection,
                           Node target, Edge targetReference, int targetDirection) {
        // Unlinking uses the old end nodes, so it must come before the fields change, and linking
        // then uses the new ones. The edge keeps its index in the edge order.
        unlinkOut(edge);
        unlinkIn(edge);
        edge.source = source;
        edge.target = target;
        // A reference must be an edge already in the matching list of the new node: outgoing for
        // the source, incoming for the target.
        linkOut(edge, sourceReference, sourceDirection);
        linkIn(edge, targetReference, targetDirection);
        fireGraphEvent(GraphEvent.EDGE_CHANGED, edge);
    }

    public boolean containsNode(Node node) {
        return node.graph == this;
    }

    public boolean containsEdge(Edge edge) {
        // A removed edge has -1 and fails the first test. An edge whose index points at another
        // edge fails the identity test.
        return edge.index >= 0 && edge.index < edges.size() && edges.get(edge.index) == edge;
    }

    public int nodeCount() {
        return nodes.size();
    }

    public int edgeCount() {
        return edges.size();
    }

    public NodeCursor nodes() {
        // The cursor gets a copy, so nodes may be removed while it is walked.
        return new NodeCursor(new ArrayList(nodes));
    }

    public EdgeCursor edges() {
        return new EdgeCursor(new ArrayList(edges));
    }

    /**
     * Toggles the selection of the edge.
     */
    public void select(Edge edge) {
        // A second call undoes the first.
        edge.selected = !edge.selected;
    }

    public boolean isSelected(Edge edge) {
        return edge.selected;
    }

    /**
     * Hides every edge, leaving only the nodes.
     */
    public void collapseAll() {
        // The loop walks a snapshot, because hide removes from the live list while it runs.
        for (EdgeCursor c = edges(); c.hasMore(); c.next()) {
            // Edges that hide took out earlier are not in the snapshot and are not recorded, so
            // expandAll leaves them hidden. A second collapseAll finds no edges.
            collapsed.add(c.current());
            hide(c.current());
        }
    }

    /**
     * Shows again every edge that collapseAll hid.
     */
    public void expandAll() {
        for (int i = 0; i < collapsed.size(); i++) {
            // Each edge is appended to the edge order and to its nodes' lists, in the order
            // collapseAll found them. Positions placed with references in changeEdge are not kept.
            unhide((Edge) collapsed.get(i));
        }
        collapsed.clear();
    }

    /**
     * Registers a data provider under the key, replacing any earlier one.
     */
    public void setProperty(Object key, DataProvider provider) {
        providers.put(key, provider);
    }

    public PropertyValue getProperty(Object key) {
        // A provider under the key that is not a PropertyValue makes the cast throw.
        return (PropertyValue) providers.get(key);
    }

    public DataProvider getDataProvider(Object key) {
        return (DataProvider) providers.get(key);
    }

    /**
     * Returns the node map registered under the key, or null.
     */
    public DataSource getNodeMap(Object key) {
        // A provider under the key that is not a DataSource makes the cast throw.
        return (DataSource) providers.get(key);
    }

    public void removeProperty(Object key) {
        providers.remove(key);
    }

    public void removeDataProvider(Object key) {
        providers.remove(key);
    }

    public void addGraphListener(GraphListener listener) {
        listeners.add(listener);
    }

    public void removeGraphListener(GraphListener listener) {
        listeners.remove(listener);
    }

    /**
     * Opens a batch of changes; listeners may wait for its end before they react.
     */
    public void beginBatch() {
        fireGraphEvent(GraphEvent.BATCH_BEGIN, null);
    }

    public void endBatch() {
        fireGraphEvent(GraphEvent.BATCH_END, null);
    }

    protected void fireGraphEvent(int type, Object data) {
        GraphEvent event = new GraphEvent(this, type, data);
        // The listeners are copied first, so a listener may add or remove listeners during the
        // event. Such changes take effect from the next event.
        Object[] current = listeners.toArray();
        for (int i = 0; i < current.length; i++) {
            ((GraphListener) current[i]).onGraphEvent(event);
        }
    }

    private void attach(Edge edge) {
        linkOut(edge, null, 0);
        linkIn(edge, null, 0);
        // The new edge takes the last index, so each index stays equal to the edge's position in
        // edges.
        edge.index = edges.size();
        edges.add(edge);
    }

    private void detach(Edge edge) {
        unlinkOut(edge);
        unlinkIn(edge);
        // Every later edge shifts down one place and is renumbered, so removal costs time linear
        // in the edges after it.
        edges.remove(edge.index);
        for (int i = edge.index; i < edges.size(); i++) {
            ((Edge) edges.get(i)).index = i;
        }
        // The -1 makes containsEdge false for the removed edge.
        edge.index = -1;
    }

    private static void linkOut(Edge edge, Edge reference, int direction) {
        Node node = edge.source;
        Edge prev;
        if (reference == null) {
            prev = direction == 0 ? node.lastOut : null;
        } else {
            // With a reference, prev is the reference itself for 0 and its predecessor for 1, so
            // the edge lands right after or right before the reference.
            prev = direction == 0 ? reference : reference.prevOut;
        }
        // With no prev, the edge becomes first and the old first edge follows it.
        Edge next = prev == null ? node.firstOut : prev.nextOut;
        edge.prevOut = prev;
        edge.nextOut = next;
        // When prev and next are both null the list was empty, and the edge becomes both first and
        // last.
        if (prev == null) node.firstOut = edge; else prev.nextOut = edge;
        if (next == null) node.lastOut = edge; else next.prevOut = edge;
        node.outDegree++;
    }

    private static void linkIn(Edge edge, Edge reference, int direction) {
        Node node = edge.target;
        Edge prev;
        if (reference == null) {
            prev = direction == 0 ? node.lastIn : null;
        } else {
            prev = direction == 0 ? reference : reference.prevIn;
        }
        Edge next = prev == null ? node.firstIn : prev.nextIn;
        edge.prevIn = prev;
        edge.nextIn = next;
        if (prev == null) node.firstIn = edge; else prev.nextIn = edge;
        if (next == null) node.lastIn = edge; else next.prevIn = edge;
        node.inDegree++;
    }

    private static void unlinkOut(Edge edge) {
        Node node = edge.source;
        if (edge.prevOut == null) node.firstOut = edge.nextOut; else edge.prevOut.nextOut = edge.nextOut;
        if (edge.nextOut == null) node.lastOut = edge.prevOut; else edge.nextOut.prevOut = edge.prevOut;
        // The links are cleared so a detached edge no longer points into the list.
        edge.prevOut = edge.nextOut = null;
        node.outDegree--;
    }

    private static void unlinkIn(Edge edge) {
        Node node = edge.target;
        if (edge.prevIn == null) node.firstIn = edge.nextIn; else edge.prevIn.nextIn = edge.nextIn;
        if (edge.nextIn == null) node.lastIn = edge.prevIn; else edge.nextIn.prevIn = edge.prevIn;
        edge.prevIn = edge.nextIn = null;
        node.inDegree--;
    }
}
