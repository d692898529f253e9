package app.table;

/**
 * Yields the long values that some classes keep in static fields. The values are not used.
 */
public final class KeySource {
    private static final KeySource INSTANCE = new KeySource();

    private KeySource() {
    }

    /**
     * The arguments are ignored; every call returns the same shared instance.
     */
    public static KeySource of(long first, long second, Object context) {
        return INSTANCE;
    }

    /**
     * Always 0, whatever the step.
     */
    public long derive(long step) {
        return 0L;
    }
}
