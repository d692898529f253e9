package layout.core;

import app.reflect.NodeCursor;

import java.awt.geom.Rectangle2D;

/**
 * Lays out a graph by running its stages on it one after the other. A layout goes through a
 * NodeSizeCheckStage made for this layouter, which checks the node sizes once before the stages
 * run, also when a stage is itself a multi-stage layouter.
 */
public class MultiStageLayouter implements Layouter, LayoutStage {
  private final LayoutStage[] stages;
  /**
   * Bound to this layouter; both canLayout and doLayout go through it.
   */
  private final NodeSizeCheckStage sizeCheck = new NodeSizeCheckStage(this);

  public MultiStageLayouter(LayoutStage[] stages) {
    this.stages = stages;
  }

  public boolean canLayout(LayoutGraph graph) {
    return sizeCheck.canLayout(graph);
  }

  public void doLayout(LayoutGraph graph) {
    sizeCheck.doLayout(graph);
  }

  /**
   * Whether every stage can handle the graph.
   */
  boolean isLayoutable(LayoutGraph graph) {
    // Stops at the first stage that refuses; an empty stage array accepts any graph.
    for (int i = 0; i < stages.length; i++) {
      if (!stages[i].canLayout(graph)) {
        return false;
      }
    }
    return true;
  }

  void layoutStages(LayoutGraph graph) {
    // Stages run in array order, each on the graph as the one before left it.
    for (int i = 0; i < stages.length; i++) {
      stages[i].doLayout(graph);
    }
  }

  /**
   * Throws an IllegalArgumentException for a node whose width or height is negative, infinite or
   * not a number, which no layout can use. Static so that callers go through the class.
   */
  static void checkNodeSizes(MultiStageLayouter layouter, LayoutGraph graph) {
    for (NodeCursor c = graph.nodes(); c.hasMore(); c.next()) {
      Rectangle2D.Double box = graph.getBox(c.current());
      // Written as positive tests so NaN fails them, since every comparison with NaN is false.
      if (!(box.width >= 0 && box.height >= 0 && box.width < Double.POSITIVE_INFINITY
          && box.height < Double.POSITIVE_INFINITY)) {
        throw new IllegalArgumentException(c.current() + " has size " + box.width + " x " + box.height);
      }
    }
  }
}
