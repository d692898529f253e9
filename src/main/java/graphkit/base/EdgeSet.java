/*
 * Keeps edges in the order they were first added, with no duplicates, and hands them out through a
 * cursor made from its list.
 */
package graphkit.base;

import app.reflect.Edge;

import java.util.ArrayList;

/**
 * An ordered set of edges.
 */
public class EdgeSet {
    private final ArrayList edges = new ArrayList();

    public EdgeSet() {
    }

    public void add(Edge edge) {
        // The duplicate check uses equals and scans the whole list, so each add takes time linear
        // in the set's size.
        if (!edges.contains(edge)) {
            edges.add(edge);
        }
    }

    public EdgeCursor cursor() {
        return new app.reflect.EdgeCursor(edges);
    }
}
