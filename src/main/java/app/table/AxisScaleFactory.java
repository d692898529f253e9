package app.table;

/**
 * The scale of an axis, linear or logarithmic, grown by each factor it is given.
 */
final class AxisScaleFactory implements a.k.Axis {
    final boolean logScale;
    double scale = 1.0;

    AxisScaleFactory(boolean logScale) {
        this.logScale = logScale;
    }

    public void scale(double factor) {
        // Factors multiply: 2 and then 3 gives 6. After a factor of 0 the scale stays 0.
        this.scale *= factor;
    }
}
