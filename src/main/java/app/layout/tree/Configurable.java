package app.layout.tree;

import java.util.Comparator;

/**
 * A tree layouter that tells in which order the outgoing edges of a node are to be laid out.
 */
public interface Configurable {
    Comparator getComparator();
}
