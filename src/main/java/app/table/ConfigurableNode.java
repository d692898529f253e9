package app.table;

/**
 * A node that takes a routing configuration from {@link #getRegistry() the registry} of this
 * class.
 */
public abstract class ConfigurableNode
{
  private static final RouterRegistry registry = new RouterRegistry();

  /**
   * Each node takes the registry's default when it is created; a later change of the default does
   * not reach nodes made before.
   */
  private RouterConfig config = registry.getDefaultConfig();

  /**
   * Returns the registry whose named configurations nodes of this class take.
   */
  public static RouterRegistry getRegistry()
  {
    return registry;
  }

  static RouterConfig getConfig(ConfigurableNode node)
  {
    return node.config;
  }

  /**
   * Only swaps the configuration; it does not call refresh.
   */
  static void setConfig(ConfigurableNode node, RouterConfig config)
  {
    node.config = config;
  }

  /**
   * Brings the node up to date after it took a new configuration.
   */
  public abstract void refresh();
}
