package layout.core;

/**
 * A layout configuration, combined with its context in a LayoutPair.
 */
public interface LayoutConfig {
}
