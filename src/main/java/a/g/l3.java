package a.g;

/**
 * The edge style factory of a realizer configuration; the registry only stores it.
 */
public interface l3
{
}
