/*
 * Checks that a magnifier lens, installed on an editor canvas through a mode controller, draws an
 * enlarged copy of the graph inside a black outline on each render after the first. The test
 * builds a two-node graph, makes the canvas the host's current view and installs MagnifierMode
 * with resetMode so the lens attaches. It then moves the mouse to the canvas centre, renders into
 * an image and reads pixels.
 */
package app.table;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import app.reflect.Node;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

import org.junit.jupiter.api.Test;

class MagnifierViewTest {
    @Test
    void everyRenderOfTheCanvasAfterTheFirstShowsTheMagnifiedGraphInsideTheOutline() {
        GraphModel graph = new GraphModel();
        Node a = graph.createNode();
        Node b = graph.createNode();
        graph.getBox(a).setRect(90, 90, 20, 20);
        graph.getBox(b).setRect(160, 90, 20, 20);
        graph.createEdge(a, b);
        EditorView canvas = new EditorView();
        canvas.setGraph(graph);
        canvas.setSize(200, 200);
        canvas.setCenter(100, 100);
        ViewHost host = new ViewHost();
        host.setCurrentView(canvas);
        MagnifierMode mode = new MagnifierMode();
        new ModeController(host).resetMode(mode);
        MagnifierView lens = MagnifierMode.magnifierOf(mode);
        // A radius of 50 around the mouse point (100, 100) puts the outline through (100, 50) and
        // (50, 100), the pixels checked below.
        lens.setRadius(50);
        // The move event at (100, 100) gives the lens its centre.
        canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_MOVED, 0, 0, 100, 100, 0, false));

        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        canvas.render(g);
        // the first render only moves the lens to the top of the canvas's drawables
        assertEquals(Color.WHITE.getRGB(), image.getRGB(100, 50));
        ArrayList drawables = new ArrayList(canvas.getDrawables());
        assertSame(lens, drawables.get(drawables.size() - 1));

        // The check runs twice to show that repeated renders give the same picture.
        for (int i = 0; i < 2; i++) {
            canvas.render(g);
            assertEquals(Color.BLACK.getRGB(), image.getRGB(100, 50));
            assertEquals(Color.BLACK.getRGB(), image.getRGB(50, 100));
            // the node, 20 wide at 90, is drawn 40 wide at 80 around the lens centre
            assertEquals(EditorView.NODE_COLOR.getRGB(), image.getRGB(82, 100));
        }

        // At zoom 2 the lens, 100 wide in view pixels, covers 50 graph units, so its bounds run
        // from 75 to 125 around the centre (100, 100).
        canvas.setZoom(2.0D);
        assertEquals(new Rectangle(75, 75, 50, 50), lens.getBounds());
    }
}
