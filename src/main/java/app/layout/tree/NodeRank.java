/*
 * Wraps a Rankable with an index and sorts it by rank status.
 */
package app.layout.tree;

import graphkit.layout.RankStatus;
import graphkit.layout.Rankable;

final class NodeRank implements Comparable{
	
	Rankable node;
	int index;
	
	
	NodeRank (Rankable node, int index){
		this.node = node;
		this.index = index;
	}
	
	
	
	public int compareTo(Object other){
		final NodeRank another = (NodeRank)other;
		final RankStatus status = node.getStatus();
		final RankStatus statusOfOther = another.node.getStatus();
		// Statuses map to -1 for first, 0 for last and 1 for any other, so firsts sort before
		// lasts and lasts before the rest; index is never compared.
		final int a = status.isFirst()?-1: status.isLast()? 0 : 1;
		final int b = statusOfOther.isFirst()?-1: statusOfOther.isLast()? 0 : 1;
		return a-b;
	}

}
