package app.table;

/**
 * The label placer of a routing configuration; {@link RouterRegistry} only stores it.
 */
public interface LabelPlacer
{
}
