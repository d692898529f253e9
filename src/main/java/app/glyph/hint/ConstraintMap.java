/*
 * Keeps one Constraint per edge, stored through the inherited NodeMap assign with the edge as key.
 */
package app.glyph.hint;

import app.reflect.Edge;
import graphkit.base.NodeMap;

/**
 * The constraint of each edge.
 */
class ConstraintMap extends NodeMap {
    ConstraintMap() {
    }

    void setConstraint(Edge edge, Constraint constraint) {
        assign(edge, constraint);
    }
}
