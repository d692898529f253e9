package app.glyph.hint;

/**
 * Settings read by StemLinker.
 */
final class Config {
    /** Stays false; StemLinker's comments describe that case. */
    static boolean ALTERNATE = false;

    /** The key of the data provider that answers the {@link RuleHolder} of a graph. */
    static final Object RULES_KEY = "app.glyph.hint.Config.RULES_KEY";

    /**
     * No instances; the settings are static.
     */
    private Config() {
    }
}
