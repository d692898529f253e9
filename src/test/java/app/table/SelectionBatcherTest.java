/*
 * Checks that a SelectionBatcher, registered as both a graph and a selection listener, calls
 * onChanged once for each change made outside a batch and once when the outermost batch ends.
 * Nested beginBatch and endBatch calls report only at the outer end, an empty batch reports
 * nothing, and some event types are ignored.
 */
package app.table;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import app.reflect.Edge;
import app.reflect.Node;

import org.junit.jupiter.api.Test;

class SelectionBatcherTest {
    /**
     * Count of onChanged calls and the graph last passed to it.
     */
    int changes;
    GraphModel changed;

    @Test
    void oneReportPerChangeOrOutermostBatch() {
        GraphModel graph = new GraphModel();
        SelectionBatcher batcher = new SelectionBatcher() {
            protected void onChanged(GraphModel graph) {
                changes++;
                changed = graph;
            }
        };
        graph.addGraphListener(batcher);
        graph.addSelectionListener(batcher);

        Node a = graph.createNode();
        assertEquals(1, changes);
        assertSame(graph, changed);
        graph.beginBatch();
        Node b = graph.createNode();
        graph.beginBatch();
        Edge edge = graph.createEdge(a, b);
        graph.select(edge);
        graph.endBatch();
        assertEquals(1, changes);
        graph.endBatch();
        assertEquals(2, changes);
        graph.beginBatch();
        // A batch with no changes ends without a report.
        graph.endBatch();
        assertEquals(2, changes);
        graph.select(edge);
        assertEquals(3, changes);
        // Removing b outside a batch raises the count by two, from 3 to 5.
        graph.removeNode(b);
        assertEquals(5, changes);
        // the ignored types
        graph.fireGraphEvent(2, null);
        graph.fireGraphEvent(4, null);
        graph.fireGraphEvent(8, null);
        graph.fireGraphEvent(9, null);
        assertEquals(5, changes);
    }
}
