package a.k;

/**
 * An axis of a chart, scaled by a factor.
 */
public interface Axis extends Scalable {
}
