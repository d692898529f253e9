package app.table;

/**
 * One coordinate of a {@link CoordinatePair}: its position and its size along that coordinate.
 */
final class Axis {
    final CoordinatePair pair;
    double position;
    /**
     * The size is final; only the position moves, through moveTo or the field.
     */
    final double size;

    Axis(CoordinatePair pair, double position, double size) {
        this.pair = pair;
        this.position = position;
        this.size = size;
    }

    void moveTo(double position) {
        this.position = position;
    }
}
