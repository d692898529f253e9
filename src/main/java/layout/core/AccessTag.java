package layout.core;

/**
 * A tag in a signature that only callers of this package can name.
 */
final class AccessTag {
}
