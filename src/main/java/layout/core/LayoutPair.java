/*
 * Holds a layout context and a layout configuration as a fixed pair. The fields are read through
 * the static getContext and getConfig methods rather than through instance getters.
 */
package layout.core;

/**
 * Helper class that combines a layout configuration and its context.
 */
class LayoutPair {
  private final LayoutContext context;
  private final LayoutConfig config;

  private LayoutPair(LayoutContext context, LayoutConfig config) {
    this.context = context;
    this.config = config;
  }

  /**
   * The tag argument is not stored or read, so its only effect is that callers must supply an
   * AccessTag to reach the private constructor.
   */
  LayoutPair(LayoutContext context, LayoutConfig config, AccessTag tag) {
    this(context, config);
  }

  static LayoutContext getContext(LayoutPair p) { return p.context; }
  static LayoutConfig getConfig(LayoutPair p) { return p.config; }
}
