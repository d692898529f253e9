/*
 * Holds an x Axis and a y Axis, built from one point plus a width and a height, with each Axis
 * keeping a back-reference to this pair. Its active flag starts true and can only be cleared.
 */
package app.table;

import app.geom.Point2D;

final class CoordinatePair {
    private boolean active;
    final Axis xAxis;
    final Axis yAxis;

    CoordinatePair(Point2D position, double width, double height) {
        this.xAxis = new Axis(this, position.getX(), width);
        this.yAxis = new Axis(this, position.getY(), height);
        this.active = true;
    }

    boolean isActive() {
        return this.active;
    }

    void deactivate() {
        this.active = false;
    }

    /**
     * Code 0 moves only the y axis and code 1 only the x axis. The other coordinate is ignored,
     * and any other code changes nothing.
     */
    void update(double x, double y, byte code) {
        switch (code) {
            case 0: {
                this.yAxis.moveTo(y);
                break;
            }
            case 1: {
                this.xAxis.moveTo(x);
                break;
            }
        }
    }
}
