package layout.util;

/**
 * A comparator that decides with double arithmetic where that is conclusive.
 */
public interface DoubleComparator {
}
