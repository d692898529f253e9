package app.table;

/**
 * The spacing rule of a routing configuration; {@link RouterRegistry} only stores it.
 */
public interface SpacingRule
{
}
