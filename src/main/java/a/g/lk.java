package a.g;

/**
 * The node style factory of a realizer configuration; the registry only stores it.
 */
public interface lk
{
}
