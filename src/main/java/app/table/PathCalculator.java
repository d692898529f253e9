package app.table;

/**
 * The path calculator of a routing configuration; {@link RouterRegistry} only stores it.
 */
public interface PathCalculator
{
}
