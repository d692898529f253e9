package app.table;

/**
 * The cost rule of a routing configuration; {@link RouterRegistry} only stores it.
 */
public interface CostRule
{
}
