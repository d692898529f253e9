package app.table;

/**
 * The port resolver of a routing configuration; {@link RouterRegistry} only stores it.
 */
public interface PortResolver
{
}
