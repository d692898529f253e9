package a.g;

import app.table.GenericNodeRealizer;

/**
 * Told when a realizer takes a new configuration.
 */
public interface fN
{
  /**
   * Called with the realizer that has just taken the new configuration.
   */
  void realizerChanged(GenericNodeRealizer realizer);
}
