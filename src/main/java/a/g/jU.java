package a.g;

/**
 * The configurator of a realizer configuration; the registry only stores it.
 */
public interface jU
{
}
