package app.model;

/**
 * A value with an offset, a scale and a bias that can be set.
 */
public interface ValueHolder {
    double getValue();

    void setOffset(double offset);

    void setScale(double scale);

    void setBias(double bias);
}
