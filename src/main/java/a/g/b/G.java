package a.g.b;

/**
 * The highlighter of a realizer configuration; the registry only stores it.
 */
public interface G
{
}
