package a.g;

/**
 * The label configurator of a realizer configuration; the registry only stores it.
 */
public interface gk
{
}
