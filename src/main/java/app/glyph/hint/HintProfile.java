package app.glyph.hint;

import java.util.HashMap;
import java.util.Map;

/**
 * The point metrics of a profile by their levels.
 */
class HintProfile {
    private final Map levels = new HashMap();

    /**
     * Keyed by level; a later metrics of the same level replaces an earlier one.
     */
    HintProfile(PointMetrics[] metrics) {
        for (int i = 0; i < metrics.length; i++) {
            levels.put(Integer.valueOf(metrics[i].getLevel()), metrics[i]);
        }
    }

    /**
     * Returns the metrics of the level, or null when the profile has none.
     */
    PointMetrics getMetrics(int level) {
        return (PointMetrics) levels.get(Integer.valueOf(level));
    }
}
