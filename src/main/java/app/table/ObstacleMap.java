package app.table;

/**
 * The obstacle map of a routing configuration; {@link RouterRegistry} only stores it.
 */
public interface ObstacleMap
{
}
