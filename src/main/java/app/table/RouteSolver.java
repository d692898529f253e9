package app.table;

/**
 * The solver of a routing configuration; {@link RouterRegistry} only stores it.
 */
public interface RouteSolver
{
}
