package app.table;

/**
 * The logger of a routing configuration; {@link RouterRegistry} only stores it.
 */
public interface RouteLogger
{
}
