package a.g;

/**
 * The realizer style of a realizer configuration; the registry only stores it.
 */
public interface gG
{
}
