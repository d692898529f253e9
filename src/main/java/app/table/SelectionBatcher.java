/*
 * Coalesces selection and graph change notifications into calls to onChanged, which subclasses
 * override. Outside a batch, each relevant event triggers onChanged at once. Between BATCH_BEGIN
 * and BATCH_END, counted by batchDepth so that batches can nest, events only set pending.
 * onChanged then runs once when the outermost batch ends.
 */
package app.table;

import app.base.GraphEvent;
import app.base.GraphListener;

public class SelectionBatcher implements SelectionListener, GraphListener {
   /**
    * Nesting level of open batches; onChanged is deferred while it is above zero.
    */
   int batchDepth;
   /**
    * Set by each relevant event and cleared after onChanged runs.
    */
   boolean pending;

   public SelectionBatcher() {
      this.batchDepth = 0;
      this.pending = false;
   }

   public void onGraph2DSelectionEvent(SelectionEvent event) {
      this.pending = true;
      if (this.batchDepth == 0) {
         this.onChanged(event.getGraph());
         this.pending = false;
      }

   }

   /**
    * Does nothing by default; override it to react to the graph.
    */
   protected void onChanged(GraphModel graph) {
   }

   public void onGraphEvent(GraphEvent event) {
      boolean altMode = GraphCanvas.altMode;
      switch(event.getType()) {
      case GraphEvent.NODE_CREATED:
      case GraphEvent.EDGE_CREATED:
      case GraphEvent.NODE_REMOVED:
      case GraphEvent.EDGE_REMOVED:
      case 6:
      case 7:
      case GraphEvent.EDGE_CHANGED:
      case 11:
         // These event types are reported at once outside a batch, or flagged for the end of the
         // batch.
         this.pending = true;
         if (this.batchDepth == 0) {
            this.onChanged((GraphModel)event.getGraph());
            this.pending = false;
         }

         if (!altMode) {
            break;
         }
      case 2:
      case 4:
      case 8:
      case 9:
      default:
         break;
      case GraphEvent.BATCH_BEGIN:
         ++this.batchDepth;
         if (!altMode) {
            break;
         }
      case GraphEvent.BATCH_END:
         --this.batchDepth;
         // Only the end that brings the depth back to zero flushes: begin, begin, change, end
         // leaves depth 1 with pending set, and the final end runs onChanged.
         if (this.pending && this.batchDepth == 0) {
            this.onChanged((GraphModel)event.getGraph());
            this.pending = false;
            if (altMode) {
               this.pending = true;
               if (this.batchDepth == 0) {
                  this.onChanged((GraphModel)event.getGraph());
                  this.pending = false;
               }
            }
         }
      }

   }
}
