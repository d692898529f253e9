package app.glyph.hint;

/**
 * The rules of a graph; while they are enabled, StemLinker snaps the metrics of its chain nodes.
 */
class RuleHolder {
    private final boolean enabled;

    /**
     * Fixed at creation; nothing here changes it afterwards.
     */
    RuleHolder(boolean enabled) {
        this.enabled = enabled;
    }

    boolean isEnabled() {
        return enabled;
    }
}
