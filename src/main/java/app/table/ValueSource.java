package app.table;

/**
 * An amount, such as the spacing of an axis' ticks, that scales with its axis.
 */
interface ValueSource extends Ticks {
    /**
     * The amount at its current scale.
     */
    double getAmount();
}
