/*
 * Orders edges by the values that the NODE_ORDER_KEY node map of the graph holds for their target
 * nodes.
 */
package app.layout.tree;

import graphkit.base.DataSource;
import app.reflect.Edge;
import app.reflect.Node;
import graphkit.util.OrderingPolicy;

import java.util.Comparator;

public class NodeOrderComparator implements Comparator, OrderingPolicy{
	
	
	/**
	 *	The key used to access <code>Comparable</code> objects that define an
	 *   ordering for some set of nodes.
	 */
	public static final Object NODE_ORDER_KEY = "y.layout.tree.TreeLayouter.NODE_ORDER_DPKEY";
	
	
	
	public int compare(Object o1, Object o2){
		final Node s = ((Edge)o1).target();
		final Node t = ((Edge)o2).target();
		// The map is taken from the first target's graph; without a map every pair compares equal.
		final DataSource map = s.getGraph().getNodeMap(NODE_ORDER_KEY);
		if (map == null) return 0;
		final Object orderS = map.get(s);
		final Object orderT = map.get(t);
		// Targets without a Comparable value come first: none vs 5 gives -1, 5 vs none gives 1,
		// none vs none gives 0.
		if (!(orderS instanceof Comparable)) {
			return orderT instanceof Comparable ? -1 : 0;
		} else {
			final Comparable comparable = (Comparable)orderS;
			return orderT instanceof Comparable ? comparable.compareTo(orderT) : 1;
		}
	}

}
