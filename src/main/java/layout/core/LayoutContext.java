package layout.core;

/**
 * Tells at which end of an edge something is placed: at its source, at its target, or at
 * neither (along the middle of the edge).
 */
public class LayoutContext {
    private final boolean atSource;
    private final boolean atTarget;

    /**
     * Both false means the middle of the edge; nothing here rules out both true.
     */
    public LayoutContext(boolean atSource, boolean atTarget) {
        this.atSource = atSource;
        this.atTarget = atTarget;
    }

    public boolean isAtSource() {
        return atSource;
    }

    public boolean isAtTarget() {
        return atTarget;
    }
}
