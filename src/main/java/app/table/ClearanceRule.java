package app.table;

/**
 * The clearance rule of a routing configuration; {@link RouterRegistry} only stores it.
 */
public interface ClearanceRule
{
}
