package app.table;

import app.base.GraphEvent;
import app.base.GraphListener;

/**
 * Collapses graph and selection changes into one onChanged call per outermost batch; changes
 * outside a batch report at once.
 */
public class SelectionBatcher implements SelectionListener, GraphListener {
   int batchDepth;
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
    * Override to react to a change; does nothing by default.
    */
   protected void onChanged(GraphModel graph) {
   }

   public void onGraphEvent(GraphEvent event) {
      boolean altMode = GraphCanvas.altMode;
      switch(event.getType()) {
      // These event types count as changes; the others are ignored.
      case 0:
      case 1:
      case 3:
      case 5:
      case 6:
      case 7:
      case 10:
      case 11:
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
      // 12 opens a batch of changes, 13 closes it
      case 12:
         // Batches nest: depth counts open batches and pending records any change seen inside
         // them.
         ++this.batchDepth;
         if (!altMode) {
            break;
         }
      case 13:
         --this.batchDepth;
         // Only closing the outermost batch reports, and only when something changed inside it.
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
