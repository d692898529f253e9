package a.g;

/**
 * The label style factory of a realizer configuration; the registry only stores it.
 */
public interface cx
{
}
