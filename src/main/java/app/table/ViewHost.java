/*
 * Keeps one current view and, on each setCurrentView call, tells every registered listener the new
 * view, even when it equals the old one.
 */
package app.table;

import java.util.ArrayList;

/**
 * Holds the current view and tells its view listeners when another view becomes current.
 */
public class ViewHost {
    private ViewPane currentView;
    private final ArrayList listeners = new ArrayList();

    public void addViewListener(ViewListener listener) {
        this.listeners.add(listener);
    }

    public void removeViewListener(ViewListener listener) {
        this.listeners.remove(listener);
    }

    public ViewPane getCurrentView() {
        return this.currentView;
    }

    public void setCurrentView(ViewPane view) {
        this.currentView = view;
        // Listeners are called from a snapshot array, so a listener may add or remove listeners
        // while being told without disturbing this loop.
        Object[] current = this.listeners.toArray();
        for (int i = 0; i < current.length; i++) {
            ((ViewListener) current[i]).currentViewChanged(view);
        }
    }
}
