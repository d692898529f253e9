/*
 * Runs the multi-stage layouter behind a one-time node size check. doLayout calls checkNodeSizes
 * and marks the graph with a property, then runs layoutStages. Nested runs on the same graph see
 * the marker and skip the check. canLayout checks the sizes only when no marker is present, then
 * defers to isLayoutable.
 */
package layout.core;

import app.table.ConstantTable;
import layout.util.Values;

/**
 * Checks the node sizes of a graph once before the stages of the
 * multi-stage layouter are run on it.
 */
class NodeSizeCheckStage implements LayoutStage {

  private final MultiStageLayouter multiStageLayouter;

  NodeSizeCheckStage(MultiStageLayouter multiStageLayouter) {
    this.multiStageLayouter = multiStageLayouter;
  }

  public void doLayout(LayoutGraph layoutGraph) {
    final long key = layoutKey ^ 0x296029938768L;
    boolean nodeSizesChecked = false;
    // Only the call that sets the marker records nodeSizesChecked, so a nested doLayout on a
    // marked graph leaves the outer marker in place.
    if (layoutGraph.getProperty("y.layout.CANONIC_MULTI_STAGE_LAYOUTER_NODE_SIZE_CHECKED_DPKEY") == null) {
      MultiStageLayouter.checkNodeSizes(multiStageLayouter, layoutGraph);
      layoutGraph.setProperty("y.layout.CANONIC_MULTI_STAGE_LAYOUTER_NODE_SIZE_CHECKED_DPKEY", Values.wrap(Boolean.TRUE));
      nodeSizesChecked = true;
    }
    try {
      multiStageLayouter.layoutStages(layoutGraph);
    } catch (IllegalArgumentException iae) {
      throw iae;
    } finally {
      // The marker is removed even when layoutStages throws.
      if (nodeSizesChecked) {
        layoutGraph.removeProperty("y.layout.CANONIC_MULTI_STAGE_LAYOUTER_NODE_SIZE_CHECKED_DPKEY");
      }
    }
  }

  public boolean canLayout(LayoutGraph layoutGraph) {
    final long key = layoutKey ^ 0x3b0d85766e63L;
    // A present marker means an enclosing doLayout has already checked the sizes, so the check is
    // not repeated.
    if (layoutGraph.getProperty("y.layout.CANONIC_MULTI_STAGE_LAYOUTER_NODE_SIZE_CHECKED_DPKEY") == null) {
      try {
        MultiStageLayouter.checkNodeSizes(multiStageLayouter, layoutGraph);
      } catch (IllegalArgumentException iae) {
        // A failed size check reports the graph as not layoutable instead of propagating the
        // exception.
        return false;
      }
    }
    return multiStageLayouter.isLayoutable(layoutGraph);
  }


  private static final long layoutKey = ConstantTable.join(-2979760321611278035L, -3429779597043547179L, null).advance(136694195991356L);
}
