package app.layout.tree;

import app.reflect.Edge;
import app.reflect.Node;
import graphkit.geom.Point;
import layout.core.LayoutGraph;

import java.util.Comparator;

/**
 * Orders edges by the centres of their targets in their LayoutGraph: along y when vertical,
 * else along x.
 */
public class OrderComparator implements Comparator {
    private final boolean vertical;

    public OrderComparator(boolean vertical) {
        this.vertical = vertical;
    }

    public int compare(Object o1, Object o2) {
        final Node s = ((Edge) o1).target();
        final Node t = ((Edge) o2).target();
        // Both centres are read from the graph of the first target, so the targets must share it,
        // and it must be a LayoutGraph or the cast throws.
        final LayoutGraph graph = (LayoutGraph) s.getGraph();
        final Point a = graph.getCenter(s);
        final Point b = graph.getCenter(t);
        // Equal centres give 0, so a stable sort keeps those edges in their order.
        return vertical ? Double.compare(a.y, b.y) : Double.compare(a.x, b.x);
    }
}
