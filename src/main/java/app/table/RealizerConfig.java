package app.table;

import a.g.*;

/**
 * A named configuration of a {@link GenericNodeRealizer}: one object of each configuration
 * type, or null where the configuration has none.
 */
class RealizerConfig
{
  /**
   * Only the name is fixed; every other member starts null until set.
   */
  final String name;

  /** The painter, of type a.g.gI. */
  gI painter;
  dW intersectionTestFactory;
  z painterFactory;
  /**
   * GenericNodeRealizer.getLocationModel falls back to this one.
   */
  j_ locationModel;
  Z containsTest;
  aV intersectionTest;
  lk nodeStyleFactory;
  gG realizerStyle;
  l3 edgeStyleFactory;
  cx labelStyleFactory;
  jU configurator;
  a.g.b.G highlighter;
  gk labelConfigurator;
  fN paintListener;
  iZ modelFactory;
  eb sizeProvider;
  gY defaultsFactory;

  RealizerConfig(String name)
  {
    this.name = name;
  }
}
