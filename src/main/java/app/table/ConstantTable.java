package app.table;

/**
 * Yields the long values that some classes keep in static fields. The values are not used.
 */
public final class ConstantTable {
    private static final ConstantTable INSTANCE = new ConstantTable();

    private ConstantTable() {
    }

    /**
     * The arguments are ignored; every call returns the same shared instance.
     */
    public static ConstantTable join(long first, long second, Object context) {
        return INSTANCE;
    }

    /**
     * Always 0, whatever the step.
     */
    public long advance(long step) {
        return 0L;
    }
}
