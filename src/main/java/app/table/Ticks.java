package app.table;

/**
 * The tick settings of an axis, scaled together with it.
 */
interface Ticks {
    /**
     * The factor multiplies: 2 doubles, 0.5 halves.
     */
    void scale(double factor);
}
