package app.table;

import app.geom.Point2D;

/**
 * Holds one axis per coordinate, and each axis refers back to this pair. The pair is active from
 * construction until deactivate.
 */
final class CoordinatePair {
    private boolean active;
    final Axis xAxis;
    final Axis yAxis;

    CoordinatePair(Point2D point2D, double d, double d2) {
        this.xAxis = new Axis(this, point2D.getX(), d);
        this.yAxis = new Axis(this, point2D.getY(), d2);
        this.active = true;
    }

    boolean isActive() {
        return this.active;
    }

    void deactivate() {
        this.active = false;
    }

    /**
     * Code 0 moves only the y axis and code 1 moves only the x axis. Other codes change nothing.
     */
    void update(double d, double d2, byte by) {
        switch (by) {
            case 0: {
                this.yAxis.moveTo(d2);
                break;
            }
            case 1: {
                this.xAxis.moveTo(d);
                break;
            }
        }
    }
}
