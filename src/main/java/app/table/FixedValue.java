/*
 * Holds one constant number that serves as both a ValueHolder and a ValueSource. Both getters
 * return that number, and every mutator does nothing. ZERO and ONE are shared instances.
 */
package app.table;

import app.model.ValueHolder;

final class FixedValue implements ValueHolder, ValueSource {
    public static final FixedValue ZERO = new FixedValue(0.0D);
    public static final FixedValue ONE = new FixedValue(1.0D);
    private final double value;

    public FixedValue(double value) {
        this.value = value;
    }

    // The value is constant, so the setters ignore their arguments.
    public void setOffset(double offset) {
    }

    public void setScale(double scale) {
    }

    public void setBias(double bias) {
    }

    public void scale(double factor) {
    }

    public double getValue() {
        return this.value;
    }

    public double getAmount() {
        return this.value;
    }
}
