package app.glyph.hint;

import app.base.ItemList;
import app.reflect.Edge;
import app.reflect.Node;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A chain of StemLinker: the edges of one group at one scanline, the chain node that they run
 * through, and the links around it.
 */
class ChainNode {
    final Object key;
    final ItemList edges = new ItemList();
    Node node;
    /** The connectors from the previous and to the next chain of the group. */
    Edge inLink;
    Edge outLink;
    ChainNode previous;
    ChainNode next;
    /** The link that an edge takes from or to this chain's node, where it has one of its own. */
    final Map linkByEdge = new HashMap();
    /** Edges that wait for a lower chain; seenEdges holds each of them once. */
    List pendingEdges = new ArrayList();
    /**
     * Kept beside the list, so an edge is queued once without searching the list.
     */
    Set seenEdges = new HashSet();

    /**
     * Only the key is fixed; the node, links and neighbours are filled in afterwards.
     */
    ChainNode(Object key) {
        this.key = key;
    }
}
