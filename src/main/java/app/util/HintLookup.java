package app.util;

import app.base.DataProvider;

/**
 * Answers the hints of an edge, as a Hint array, or null when it has none.
 */
public interface HintLookup extends DataProvider {
}
