package a.g;

/**
 * The size provider of a realizer configuration; the registry only stores it.
 */
public interface eb
{
}
