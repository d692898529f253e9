/*
 * Tests the undoable actions, each built with its target and then applied and reverted. MoveAction
 * inserts and removes an edge, and SelectionAction toggles selection. ExpandCollapseAction shows
 * and hides all edges, and ReverseAction moves a node, and optionally its position, between two
 * port realizers. TransparentColorAction writes back the colour seen at construction with zero
 * alpha.
 */
package app.table;

import static org.junit.jupiter.api.Assertions.*;

import app.geom.PointD;
import app.reflect.Edge;
import app.reflect.GraphModel;
import app.reflect.Node;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import org.junit.jupiter.api.Test;

class ActionsTest {

    static PortRealizer realizer() {
        // A realizer that paints nothing and is never hit; only its node and position are used.
        return new PortRealizer() {
            public void paint(Graphics2D gfx) {
            }

            public boolean containsPoint(double x, double y) {
                return false;
            }

            public boolean intersectsRect(double x, double y, double w, double h, Point2D p) {
                return false;
            }
        };
    }

    @Test
    void moveActionInsertsTheEdgeAndRevertRemovesIt() {
        GraphModel g = new GraphModel();
        Node a = g.createNode(), b = g.createNode();
        Edge e = g.createEdge(a, b);
        // The edge is removed first, so apply has to insert it again.
        g.removeEdge(e);
        Action action = new MoveAction(g, e);
        action.apply();
        assertTrue(g.containsEdge(e));
        assertSame(e, a.edgeTo(b));
        action.revert();
        assertEquals(0, g.edgeCount());
        // Reverting also clears a's and b's adjacency, not just the edge count.
        assertNull(a.firstOutEdge());
        assertNull(b.firstInEdge());
    }

    @Test
    void selectionActionRevertReturnsTheEdgeToItsFirstState() {
        GraphModel g = new GraphModel();
        Edge e = g.createEdge(g.createNode(), g.createNode());
        Action action = new SelectionAction(g, e);
        action.apply();
        assertTrue(g.isSelected(e));
        action.revert();
        assertFalse(g.isSelected(e));
    }

    @Test
    void expandCollapseActionShowsAndHidesEveryEdge() {
        GraphModel g = new GraphModel();
        Node a = g.createNode(), b = g.createNode();
        Edge e = g.createEdge(a, b), f = g.createEdge(b, a);
        Action action = new ExpandCollapseAction(g);
        // revert is called before apply: it hides every edge, and apply restores them with their
        // original directions.
        action.revert();
        assertEquals(0, g.edgeCount());
        assertNull(a.firstOutEdge());
        action.apply();
        assertTrue(g.containsEdge(e) && g.containsEdge(f));
        assertSame(e, a.edgeTo(b));
        assertSame(f, b.edgeTo(a));
    }

    @Test
    void reverseActionMovesTheNodeOfAShownGraphBetweenRealizers() {
        // The app.table GraphModel, not the app.reflect one used above.
        app.table.GraphModel g = new app.table.GraphModel();
        Node node = g.createNode();
        PortRealizer first = realizer(), second = realizer();
        g.move(node, second);
        second.setPosition(new PointD(4, 5));
        // With the flag set, the node and the position of the realizer it leaves both go to the
        // other one.
        Action action = new ReverseAction(first, second, true);
        action.apply();
        assertSame(node, first.getNode());
        assertNull(second.getNode());
        assertEquals(new PointD(4, 5), first.getPosition());
        first.setPosition(new PointD(7, 8));
        // Reverting carries first's current position (7, 8) back, not the (4, 5) it started from.
        action.revert();
        assertSame(node, second.getNode());
        assertNull(first.getNode());
        assertEquals(new PointD(7, 8), second.getPosition());

        // without flip the positions stay
        action = new ReverseAction(first, second, false);
        second.setPosition(PointD.ORIGIN);
        action.apply();
        assertSame(node, first.getNode());
        // Without the flag only the node moves, so first keeps (7, 8) although second is now at
        // the origin.
        assertEquals(new PointD(7, 8), first.getPosition());
    }

    @Test
    void transparentColorActionClearsAlphaOfTheColorSeenAtConstruction() {
        ColorSetting setting = new ColorSetting(new Color(10, 20, 30, 200));
        // An empty revert is enough here; the test only applies the action.
        PairedAction action = new TransparentColorAction(null, setting) {
            public void revert() {
            }
        };
        // The colour is changed after construction, but apply still uses (10, 20, 30) from the
        // colour seen at construction.
        setting.setColor(Color.RED);
        action.apply();
        assertEquals(new Color(10, 20, 30, 0), setting.getColor());
        assertEquals(0, setting.getColor().getAlpha());
        // Applying the action also enables the setting.
        assertTrue(setting.enabled);
    }
}
