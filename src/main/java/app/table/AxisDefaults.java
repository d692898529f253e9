package app.table;

/**
 * The axis shared by the pairs that do not bring their own.
 */
final class AxisDefaults {
    /**
     * One shared instance: scaling it changes the scale of every pair that uses the default.
     */
    static final a.k.Axis defaultAxis = new AxisScaleFactory(false);
}
