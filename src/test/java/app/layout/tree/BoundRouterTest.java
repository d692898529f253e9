/*
 * Tests how BoundRouterBase moves its LayoutCell to a side of a RoutingBound, with and without the
 * margin, and how EdgeAligner.placeBounds shifts a cell towards its bounds.
 */
package app.layout.tree;

import static org.junit.jupiter.api.Assertions.*;

import app.reflect.Node;
import layout.core.LayoutGraph;
import org.junit.jupiter.api.Test;

import java.util.List;

class BoundRouterTest {
    LayoutGraph graph = new LayoutGraph();
    Node node = graph.createNode();
    LayoutCell cell = new LayoutCell(graph, node);
    /**
     * An empty anonymous subclass, so only the base class's behaviour is exercised.
     */
    BoundRouterBase router = new BoundRouterBase(cell) {
    };

    void assertAt(double primary, double secondary) {
        assertEquals(primary, cell.getPrimarySize());
        assertEquals(secondary, cell.getSecondarySize());
    }

    @Test
    void alignMovesTheContainerToASideOfABound() {
        router.addBound(new RoutingBound(100, 200, 50, 80));
        cell.setPosition(7, 9);
        // The bound spans 100 to 200 on the primary axis and 50 to 80 on the secondary axis; the
        // far side is 200.
        router.alignPrimaryFar(0);
        assertAt(200, 9);
        router.alignSecondaryTop(0);
        assertAt(200, 50);
        // With the margin (20) the bound grows on every side.
        router.alignPrimaryNearScaled(0, true);
        router.alignSecondaryBottomScaled(0, true);
        assertAt(80, 100);
        router.alignSecondaryBottomScaled(0, false);
        assertAt(80, 80);
        // A bound with a NaN coordinate is rejected when it is added.
        assertThrows(IllegalArgumentException.class, () -> router.addBound(new RoutingBound(0, Double.NaN, 0, 1)));

        graph.getBox(node).setRect(5, 0, 10, 10);
        cell = new LayoutCell(graph, node);
        new EdgeAligner().placeBounds(cell, List.of(new RoutingBound(60, 70, 0, 1), new RoutingBound(40, 50, 5, 6)), null, 10);
        // Left 5, right 15, leftmost bound 40 and center 10: a shift of 10 from 5.
        assertAt(15, 0);
    }
}
