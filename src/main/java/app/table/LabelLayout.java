/*
 * Lays out a label using a font render context and tests whether a point hits it.
 */
package app.table;

import java.awt.font.FontRenderContext;

public interface LabelLayout {
   void layout(GraphLabel label, FontRenderContext context);

   boolean hitTest(GraphLabel label, double x, double y);
}
