package a.g;

/**
 * The painter factory of a realizer configuration; the registry only stores it.
 */
public interface z
{
}
