/*
 * Checks that a ModeController keeps a stack of edit modes and installs the top mode as the only
 * mouse listener on its host's current view, moving it whenever the view changes. A property
 * listener records each change as name:old>new. The test also shows that the mode set by resetMode
 * cannot be popped and that an anonymous ViewPane leaves the mode with no view. Finally the
 * controller is moved to another host and then detached.
 */
package app.table;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.EmptyStackException;

import org.junit.jupiter.api.Test;

class ModeControllerTest {
    @Test
    void modesMoveBetweenTheHostsViews() {
        EditorView first = new EditorView();
        ViewHost host = new ViewHost();
        host.setCurrentView(first);
        ModeController controller = new ModeController(host);
        ArrayList changes = new ArrayList();
        // Records each event as name, old value and new value, so the whole history can be
        // compared as one string.
        controller.addPropertyListener(event -> changes.add(event.getPropertyName() + ":" + event.getOldValue() + ">" + event.getNewValue()));
        EditMode base = new EditMode() { public String toString() { return "base"; } };
        EditMode child = new EditMode() { public String toString() { return "child"; } };

        controller.resetMode(base);
        assertSame(first, base.getView());
        assertArrayEquals(new Object[] {base}, first.getMouseListeners());
        // Pushing marks the child as a child mode and replaces base as the view's listener.
        controller.pushMode(child);
        assertTrue(child.isChildMode());
        assertArrayEquals(new Object[] {child}, first.getMouseListeners());
        controller.popMode();
        assertSame(base, controller.getMode());
        assertArrayEquals(new Object[] {base}, first.getMouseListeners());
        assertEquals("[Mode:null>base, Mode:base>child, Mode:child>base]", changes.toString());
        // The mode set by resetMode is the bottom of the stack, so popping past it throws.
        assertThrows(EmptyStackException.class, controller::popMode);

        EditorView second = new EditorView();
        host.setCurrentView(second);
        assertEquals(0, first.getMouseListeners().length);
        assertArrayEquals(new Object[] {base}, second.getMouseListeners());
        // An anonymous ViewPane takes the listener off the second view and clears the mode's view.
        host.setCurrentView(new ViewPane() { });
        assertEquals(0, second.getMouseListeners().length);
        assertNull(base.getView());
        host.setCurrentView(first);
        assertArrayEquals(new Object[] {base}, first.getMouseListeners());

        // a new host takes the mode; the old one no longer moves it
        ViewHost next = new ViewHost();
        controller.setController(next);
        host.setCurrentView(second);
        assertEquals(0, second.getMouseListeners().length);
        next.setCurrentView(first);
        assertArrayEquals(new Object[] {base}, first.getMouseListeners());

        // Detaching takes the mode off the new host's current view and clears the controller.
        controller.detachController();
        assertEquals(0, first.getMouseListeners().length);
        assertNull(controller.getController());
    }
}
