/*
 * Tests the ordering of edges by values that the graph maps to their target nodes, and the sorting
 * of NodeRank by the first and last flags of its RankStatus.
 */
package app.layout.tree;

import static org.junit.jupiter.api.Assertions.*;

import app.reflect.Node;
import graphkit.base.NodeMap;
import graphkit.layout.RankStatus;
import layout.core.LayoutGraph;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class OrderTest {
    @Test
    void nodeOrderComparatorOrdersEdgesByTheOrderValuesOfTheirTargets() {
        LayoutGraph graph = new LayoutGraph();
        Node root = graph.createNode();
        NodeMap order = new NodeMap();
        Object[] values = {3, new Object(), 1, null};
        List edges = new ArrayList();
        for (Object value : values) {
            Node target = graph.createNode();
            order.assign(target, value);
            edges.add(graph.createEdge(root, target));
        }
        List sorted = new ArrayList(edges);
        sorted.sort(new NodeOrderComparator());
        // Without the NODE_ORDER_KEY property every edge compares equal, and because List.sort is
        // stable the edges keep their creation order.
        assertEquals(edges, sorted);
        graph.setProperty(NodeOrderComparator.NODE_ORDER_KEY, order);
        sorted.sort(new NodeOrderComparator());
        // Targets without a Comparable value first, in their order; then by value.
        assertEquals(List.of(edges.get(1), edges.get(3), edges.get(2), edges.get(0)), sorted);
    }

    @Test
    void nodeRankSortsFirstBeforeLastBeforeTheRest() {
        NodeRank other = new NodeRank(() -> new RankStatus(false, false), 0);
        NodeRank last = new NodeRank(() -> new RankStatus(false, true), 1);
        NodeRank first = new NodeRank(() -> new RankStatus(true, false), 2);
        NodeRank[] ranks = {other, last, first};
        Arrays.sort(ranks);
        // Being first outranks being last, and being last outranks having neither flag, whatever
        // the int argument.
        assertArrayEquals(new NodeRank[] {first, last, other}, ranks);
    }
}
