package app.table;

/**
 * The node index of a routing configuration; {@link RouterRegistry} only stores it.
 */
public interface NodeIndex
{
}
