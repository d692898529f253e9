package a.g;

/**
 * The model factory of a realizer configuration; the registry only stores it.
 */
public interface iZ
{
}
