package app.table;

/**
 * The options of a routing configuration; {@link RouterRegistry} only stores it.
 */
public interface RouteOptions
{
}
