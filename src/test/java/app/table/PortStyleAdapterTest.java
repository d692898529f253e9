/*
 * Checks that PortStyleAdapter paints and hit-tests a port by looking up handlers in a class-keyed
 * map and calling them with its realizer. The map from definitions holds three lambdas: a painter
 * that records the highlight flag and fills a 3 by 3 square centred on the position, a point test
 * that compares positions exactly, and a rectangle test on the x range only. With an empty map,
 * each of the three operations throws IllegalStateException.
 */
package app.table;

import static org.junit.jupiter.api.Assertions.*;

import a.g.*;
import app.geom.PointD;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;

class PortStyleAdapterTest {

    /**
     * Highlight flags seen by the painter, in call order.
     */
    final List highlights = new ArrayList();

    Map definitions() {
        Map map = new HashMap();
        map.put(gI.class, (gI) (r, g) -> {
            highlights.add(r.isHighlighted());
            g.setColor(r.getFillColor());
            // For a port at (8, 6) the square runs from (7, 5) to (9, 7).
            g.fillRect((int) r.getPosition().x - 1, (int) r.getPosition().y - 1, 3, 3);
        });
        map.put(Z.class, (Z) (r, x, y) -> r.getPosition().equals(new PointD(x, y)));
        map.put(aV.class, (aV) (r, x, y, w, h, p) -> x <= r.getPosition().x && r.getPosition().x <= x + w);
        return map;
    }

    @Test
    void paintsThePortAtItsLocationWithThePainterOfTheDefinitions() {
        Map map = definitions();
        PortStyleAdapter adapter = new PortStyleAdapter(map);
        // The constructor adds a PortDefaultSettings entry under the j_ key to the map it is
        // given.
        assertTrue(map.get(j_.class) instanceof PortDefaultSettings);
        adapter.setFillColor(Color.RED);
        BufferedImage image = new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        PortAccess port = new PortAccess(8, 6);
        adapter.setHighlighted(true);
        adapter.paintPort(port, g);
        assertEquals(Color.RED.getRGB(), image.getRGB(8, 6));
        // (3, 3) lies outside the square, so it keeps the black of a new RGB image.
        assertEquals(0xff000000, image.getRGB(3, 3));

        // the highlight reaches only a port inside the clip
        g.setClip(0, 0, 5, 5);
        adapter.paintPort(port, g);
        assertEquals(List.of(true, false), highlights);
    }

    @Test
    void testsThePortThroughTheDefinitionsOrThrowsWithoutThem() {
        PortStyleAdapter adapter = new PortStyleAdapter(definitions());
        PortAccess port = new PortAccess(8, 6);
        assertTrue(adapter.containsPoint(port, 8, 6));
        assertFalse(adapter.containsPoint(port, 0, 0));
        // The x test accepts 8 within the range 5 to 10 and rejects it against 0 to 5.
        assertTrue(adapter.intersectsRect(port, 5, 0, 5, 5, null));
        assertFalse(adapter.intersectsRect(port, 0, 0, 5, 5, null));

        // The location model places the realizer before each test; this one moves the port to the
        // origin, so (0, 0) now hits.
        adapter.setLocationModel(new Styles() {
            public void place(PortRealizer realizer, PortAccess p) {
                realizer.setPosition(PointD.ORIGIN);
            }
        });
        assertTrue(adapter.containsPoint(port, 0, 0));

        PortStyleAdapter empty = new PortStyleAdapter(new HashMap());
        assertThrows(IllegalStateException.class, () -> empty.containsPoint(port, 8, 6));
        assertThrows(IllegalStateException.class, () -> empty.intersectsRect(port, 0, 0, 9, 9, null));
        assertThrows(IllegalStateException.class, () -> empty.paintPort(port, null));
    }
}
