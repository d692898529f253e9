package app.glyph.hint;

/**
 * Snaps values to the nearest multiple of a grid.
 */
class GridSnapper {
    private final double grid;

    GridSnapper(double grid) {
        this.grid = grid;
    }

    double snap(double value) {
        // Example: grid 10 snaps 14 to 10 and 15 to 20; halves round upward.
        return Math.round(value / grid) * grid;
    }
}
