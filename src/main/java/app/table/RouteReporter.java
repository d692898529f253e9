package app.table;

/**
 * Told when a node takes a routing configuration.
 */
public interface RouteReporter
{
  /**
   * Gets the node that took the configuration.
   */
  void report(ConfigurableNode node);
}
