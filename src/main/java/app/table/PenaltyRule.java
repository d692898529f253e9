package app.table;

/**
 * The penalty rule of a routing configuration; {@link RouterRegistry} only stores it.
 */
public interface PenaltyRule
{
}
