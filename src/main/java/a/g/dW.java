package a.g;

/**
 * The intersection test factory of a realizer configuration; the registry only stores it.
 */
public interface dW
{
}
