package app.reflect;

import java.util.ArrayList;

/**
 * A node of a {@link GraphModel} with its outgoing and incoming edges in order.
 */
public class Node {
    GraphModel graph;
    /**
     * createNode and removeNode keep this equal to the position in the graph's node list.
     */
    int index;
    Edge firstOut;
    Edge lastOut;
    Edge firstIn;
    Edge lastIn;
    /**
     * GraphModel's link and unlink keep this equal to the length of the outgoing list. Hidden
     * edges are not counted.
     */
    int outDegree;
    int inDegree;

    Node(GraphModel graph) {
        this.graph = graph;
    }

    /**
     * Returns the graph that holds this node, or null once it has been removed.
     */
    public GraphModel getGraph() {
        return graph;
    }

    /**
     * The layer of a node is the graph that holds it.
     */
    public GraphModel getLayer() {
        return graph;
    }

    /**
     * The position of this node in the node order of its graph.
     */
    public int index() {
        return index;
    }

    public Edge firstOutEdge() {
        return firstOut;
    }

    public Edge firstEdge() {
        return firstOut;
    }

    public Edge lastOutEdge() {
        return lastOut;
    }

    public Edge firstInEdge() {
        return firstIn;
    }

    /**
     * The number of outgoing edges.
     */
    public int childCount() {
        return outDegree;
    }

    /**
     * The number of incoming edges.
     */
    public int inDegree() {
        return inDegree;
    }

    public int parentCount() {
        return inDegree;
    }

    /**
     * Returns the first outgoing edge that ends at the given node, or null.
     */
    public Edge edgeTo(Node target) {
        for (Edge e = firstOut; e != null; e = e.nextOut) {
            if (e.target == target) {
                return e;
            }
        }
        return null;
    }

    /**
     * Returns the first incoming edge that starts at the given node, or null.
     */
    public Edge edgeFrom(Node source) {
        for (Edge e = firstIn; e != null; e = e.nextIn) {
            if (e.source == source) {
                return e;
            }
        }
        return null;
    }

    /**
     * The targets of the outgoing edges, in edge order.
     */
    public NodeCursor getChildren() {
        // outDegree matches the list length, so the capacity is exact.
        ArrayList children = new ArrayList(outDegree);
        for (Edge e = firstOut; e != null; e = e.nextOut) {
            children.add(e.target);
        }
        // The cursor holds its own list, so later edge changes do not alter it.
        return new NodeCursor(children);
    }

    public String toString() {
        return "Node " + index;
    }
}
