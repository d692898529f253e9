/*
 * Checks the registry shared through ConfigurableNode.getRegistry. A configuration is a
 * class-keyed component map, usually started from createDefaultComponents, and it is accepted only
 * when it holds a BendEditor and a PathCalculator. Applying a configuration to a node calls its
 * RouteReporter and the node's refresh once, even when it is applied twice. The last test drives
 * the default BendEditor on an EdgeShape's bend list: creating bends relative to a reference bend,
 * inserting, finding by identity, locating near a point and moving.
 */
package app.table;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.junit.jupiter.api.Test;

class RouterRegistryTest {

    final RouterRegistry registry = ConfigurableNode.getRegistry();
    final List calls = new ArrayList();

    /**
     * Node subclass that records each refresh call in the shared list.
     */
    class Node extends ConfigurableNode {
        public void refresh() {
            calls.add("refresh");
        }
    }

    @Test
    void configurationsNeedAPathCalculatorAndABendEditor() {
        Map map = registry.createDefaultComponents();
        // An empty anonymous SpacingRule stored beside the default components.
        SpacingRule spacing = new SpacingRule() {};
        map.put(SpacingRule.class, spacing);
        registry.addConfig("router", map);
        assertSame(map.get(BendEditor.class), registry.getComponent("router", BendEditor.class));
        assertSame(map.get(PathCalculator.class), registry.getComponent("router", PathCalculator.class));
        assertSame(spacing, registry.getComponent("router", SpacingRule.class));
        assertNull(registry.getComponent("router", CostRule.class));
        assertNull(registry.getComponent("unknown", SpacingRule.class));

        Map partial = registry.createDefaultComponents();
        partial.remove(BendEditor.class);
        // A map without a BendEditor is rejected and leaves the earlier router configuration in
        // place; an empty map is rejected and registers no name.
        assertThrows(IllegalArgumentException.class, () -> registry.addConfig("router", partial));
        assertThrows(IllegalArgumentException.class, () -> registry.addConfig("other", Map.of()));
        assertSame(spacing, registry.getComponent("router", SpacingRule.class));
        Set names = registry.getConfigNames();
        assertFalse(names.contains("other"));
        registry.removeConfig("router");
        assertFalse(names.contains("router"));
    }

    @Test
    void applyingAConfigurationReportsAndRefreshesTheNodeOnce() {
        Map map = registry.createDefaultComponents();
        map.put(RouteReporter.class, (RouteReporter) node -> calls.add("report"));
        registry.addConfig("apply", map);
        Node node = new Node();
        registry.applyConfig(node, "apply");
        // The second application calls neither the reporter nor refresh.
        registry.applyConfig(node, "apply");
        assertEquals(List.of("report", "refresh"), calls);
        assertThrows(IllegalArgumentException.class, () -> registry.applyConfig(node, "unknown"));
        registry.removeConfig("apply");
    }

    @Test
    void theDefaultBendEditorCreatesLocatesAndMovesBends() {
        BendEditor editor = (BendEditor) registry.createDefaultComponents().get(BendEditor.class);
        EdgeShape edge = new EdgeShape();
        BendPoints bends = edge.getBends();
        // With no reference bend, 0 appends and 1 prepends; with a reference, 1 places the new
        // bend before it and 0 after it. Together with the insert this gives first, a, afterA, b,
        // c.
        BendPoint b = editor.createBend(edge, bends, 10, 10, null, 0);
        BendPoint a = editor.createBend(edge, bends, 0, 0, b, 1);
        BendPoint c = editor.createBend(edge, bends, 20, 20, null, 0);
        BendPoint first = editor.createBend(edge, bends, -5, 0, null, 1);
        BendPoint afterA = new BendPoint(5, 5);
        editor.insertBend(edge, bends, afterA, a, 0);
        assertEquals(List.of(first, a, afterA, b, c), bends);
        assertEquals(5, editor.getBendCount(edge));
        assertSame(b, editor.findBend(edge, bends, b));
        // findBend matches by identity, so an equal new point at (10, 10) is not found.
        assertNull(editor.findBend(edge, bends, new BendPoint(10, 10)));

        // (12, 8) is 2 from b's (10, 10) on each axis and finds b, while (14, 10), 4 away, finds
        // nothing.
        BendPoint located = editor.locateBend(edge, bends, 12, 8);
        assertSame(b, located);
        assertEquals(10, located.getX());
        assertEquals(10, located.getY());
        assertNull(editor.locateBend(edge, bends, 14, 10));
        // After the move, b is found at the new place and no longer at the old one.
        editor.moveBend(edge, bends, b, 30, 30);
        assertSame(b, editor.locateBend(edge, bends, 30, 30));
        assertNull(editor.locateBend(edge, bends, 10, 10));
    }
}
