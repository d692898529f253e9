/*
 * Checks the registry shared through GenericNodeRealizer.getRegistry. Named configuration maps are
 * added, read one key at a time, replaced under the same name and removed, and applying one gives
 * a realizer the map's handlers for painting, hit tests and change notice. newMap starts from
 * newConfigurationMap and adds four lambdas that record calls or test the position and width.
 * Because the registry is shared, each test removes the names it adds.
 */
package app.table;

import static org.junit.jupiter.api.Assertions.*;

import a.g.*;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.junit.jupiter.api.Test;

class RealizerRegistryTest {

    final RealizerRegistry registry = GenericNodeRealizer.getRegistry();
    /**
     * Records the calls made by the paint and change handlers.
     */
    final List calls = new ArrayList();

    Map newMap() {
        Map map = registry.newConfigurationMap();
        map.put(Z.class, (Z) (r, x, y) -> x == r.getPosition().x);
        map.put(aV.class, (aV) (r, x, y, w, h, p) -> w > 10);
        map.put(gI.class, (gI) (r, g) -> calls.add("paint"));
        map.put(fN.class, (fN) r -> calls.add("changed"));
        return map;
    }

    @Test
    void namedConfigurationsAreAddedLookedUpReplacedAndRemoved() {
        Map map = newMap();
        registry.addConfiguration("lookup", map);
        assertSame(map.get(Z.class), registry.getConfiguredValue("lookup", Z.class));
        assertSame(map.get(gI.class), registry.getConfiguredValue("lookup", gI.class));
        // Keys that were not put in the map, including Object, give null, and so does an unknown
        // name.
        assertNull(registry.getConfiguredValue("lookup", dW.class));
        assertNull(registry.getConfiguredValue("lookup", Object.class));
        assertNull(registry.getConfiguredValue("unknown", Z.class));

        Map other = newMap();
        registry.addConfiguration("lookup", other);
        assertSame(other.get(Z.class), registry.getConfiguredValue("lookup", Z.class));

        Set names = registry.getConfigurationNames();
        assertTrue(names.contains("lookup"));
        // The name set cannot be added to, yet it reflects later removals.
        assertThrows(UnsupportedOperationException.class, () -> names.add("x"));
        registry.removeConfiguration("lookup");
        assertFalse(names.contains("lookup"));
    }

    @Test
    void anAppliedConfigurationDecidesHowTheRealizerPaintsAndWhatItHits() {
        registry.addConfiguration("apply", newMap());
        GenericNodeRealizer realizer = new GenericNodeRealizer();
        realizer.setLocation(4, 0);
        // Before any configuration is applied, paint calls no handler and the point test fails.
        realizer.paint(null);
        assertFalse(realizer.containsPoint(4, 0));
        assertTrue(calls.isEmpty());

        registry.applyConfiguration(realizer, "apply");
        // Applying the same name a second time does not call the change handler again.
        registry.applyConfiguration(realizer, "apply");
        assertEquals(List.of("changed"), calls);
        realizer.paint(null);
        assertEquals(List.of("changed", "paint"), calls);
        assertTrue(realizer.containsPoint(4, 0));
        // The point test compares only x with the position 4; the rectangle test only asks whether
        // the width is over 10.
        assertFalse(realizer.containsPoint(5, 0));
        assertTrue(realizer.intersectsRect(0, 0, 11, 1, null));
        assertFalse(realizer.intersectsRect(0, 0, 9, 1, null));
        // A realizer copied through the constructor keeps the applied handlers.
        assertTrue(new GenericNodeRealizer(realizer).containsPoint(4, 0));

        assertThrows(IllegalArgumentException.class, () -> registry.applyConfiguration(realizer, "unknown"));
        registry.removeConfiguration("apply");
    }
}
