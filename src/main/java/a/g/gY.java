package a.g;

/**
 * The defaults factory of a realizer configuration; the registry only stores it.
 */
public interface gY
{
}
