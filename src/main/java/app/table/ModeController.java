/*
 * Keeps one active edit mode attached to whichever EditorView is current in a ViewHost, and moves
 * it when the mode or the host's current view changes. A mode can be replaced outright, pushed on
 * a stack as a child mode, or popped back. Each switch goes through changeMode, which reports a
 * "Mode" property change before attaching the new mode. Attaching sets the mode's view and adds
 * the mode to that view, and detaching removes it. A separate registry records the available modes
 * without affecting which one is active.
 */
package app.table;

import app.base.ItemCursor;
import app.base.ItemList;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Stack;

public class ModeController implements ViewListener {
    /**
     * Earlier modes saved by pushMode; an entry is null when a push happened with no active mode,
     * and popMode then restores null.
     */
    private Stack modeStack;
    private EditMode mode;
    /**
     * Null whenever the host's current view is not an EditorView; attachMode and detachMode then
     * do nothing.
     */
    private EditorView currentView;
    /**
     * Modes registered with addMode; independent of the active mode and the stack.
     */
    private ItemList modeRegistry;
    protected ViewHost controller;
    private PropertyChangeSupport propertySupport;
    private static final long serialKey = KeySource.of(-7936905981627179170L, -1111704530272416411L, null).derive(144198197640034L);

    public ModeController() {
        this.modeStack = new Stack();
        this.modeRegistry = new ItemList();
        this.mode = null;
        this.propertySupport = new PropertyChangeSupport(this);
    }

    public ModeController(ViewHost controller) {
        this();
        this.setController(controller);
    }

    public ViewHost getController() {
        return this.controller;
    }

    /**
     * Detaches from any previous host first, then listens to the new one and re-attaches the kept
     * mode if the host's current view is an EditorView. Passing null only detaches.
     */
    public void setController(ViewHost controller) {
        if (this.controller != null) {
            this.detachController();
        }

        if (controller != null) {
            controller.addViewListener(this);
            this.controller = controller;
            this.currentView = null;
            ViewPane view;
            if ((view = controller.getCurrentView()) != null && view instanceof EditorView) {
                this.currentView = (EditorView)view;
            }

            // Re-running changeMode with the same mode removes it from the new view if present and
            // then attaches it; the property event has equal old and new values, which
            // PropertyChangeSupport does not deliver.
            if (this.currentView != null && this.mode != null) {
                this.changeMode(this.mode);
            }
        }

    }

    /**
     * Stops listening to the host's views. The mode itself is kept so a later setController can
     * reattach it.
     */
    public void detachController() {
        if (this.controller != null) {
            this.controller.removeViewListener(this);
        }
        this.controller = null;
        if (this.currentView != null && this.mode != null) {
            this.currentView.removeViewMode(this.mode);
        }

    }

    /**
     * Stack.pop throws EmptyStackException when nothing was pushed.
     */
    public void popMode() {
        this.changeMode((EditMode)this.modeStack.pop());
    }

    /**
     * Marks the new mode as a child and saves the current one so popMode can return to it.
     */
    public void pushMode(EditMode newMode) {
        newMode.setChildMode(true);
        this.modeStack.push(this.mode);
        this.changeMode(newMode);
    }

    /**
     * Drops the push history so later popMode calls cannot return to earlier modes.
     */
    public void resetMode(EditMode newMode) {
        this.modeStack.clear();
        this.changeMode(newMode);
    }

    protected void changeMode(EditMode newMode) {
        long key = serialKey ^ 0x7c6a3da5a61L;

        if (this.mode != null) {
            detachMode(this.currentView, this.mode);
        }

        // Fires before the field changes, so listeners calling getMode during the event still see
        // the old mode.
        this.propertySupport.firePropertyChange("Mode", this.mode, newMode);
        this.mode = newMode;
        attachMode(this.currentView, this.mode);
    }

    public EditMode getMode() {
        return this.mode;
    }

    public void addMode(EditMode newMode) {
        this.modeRegistry.addLast(newMode);
    }

    public void removeMode(EditMode oldMode) {
        this.modeRegistry.remove(oldMode);
    }

    public ItemCursor getModes() {
        return this.modeRegistry.cursor();
    }

    /**
     * Moves the active mode from the old view to the new one; when the new view is not an
     * EditorView, currentView ends up null and the mode stays detached until an EditorView becomes
     * current.
     */
    public void currentViewChanged(ViewPane view) {
        detachMode(this.currentView, this.mode);
        if (view instanceof EditorView) {
            this.currentView = (EditorView)view;
            attachMode(this.currentView, this.mode);
            if (!GraphCanvas.altMode) {
                return;
            }
        }

        this.currentView = null;
    }

    /**
     * Does nothing unless both the view and the mode are non-null.
     */
    protected static void attachMode(EditorView view, EditMode mode) {
        if (view != null && mode != null) {
            mode.setView(view);
            view.addViewMode(mode);
        }
    }

    /**
     * Only the view is checked for null; the mode is passed to removeViewMode as given.
     */
    protected static void detachMode(EditorView view, EditMode mode) {
        if (view != null) {
            view.removeViewMode(mode);
        }
    }

    public void addPropertyListener(PropertyChangeListener listener) {
        this.propertySupport.addPropertyChangeListener(listener);
    }

    public void removePropertyListener(PropertyChangeListener listener) {
        this.propertySupport.removePropertyChangeListener(listener);
    }
}
