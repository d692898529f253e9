package app.table;

/**
 * The weight rule of a routing configuration; {@link RouterRegistry} only stores it.
 */
public interface WeightRule
{
}
