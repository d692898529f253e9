package app.table;

/**
 * A named routing configuration: one component of each type, or null where it has none.
 */
class RouterConfig
{
  final String name;

  RouteOptions options;
  SpacingRule spacing;
  PortResolver portResolver;
  ObstacleMap obstacleMap;
  LabelPlacer labelPlacer;
  PathCalculator pathCalculator;
  PenaltyRule penaltyRule;
  CostRule costRule;
  NodeIndex nodeIndex;
  PathPainter painter;
  BendEditor bendEditor;
  WeightRule weightRule;
  ClearanceRule clearanceRule;
  RouteReporter reporter;
  RouteLogger logger;
  RouteSolver solver;

  /**
   * Only the name is set; every component starts null until filled in.
   */
  RouterConfig(String name)
  {
    this.name = name;
  }
}
