/*
 * Declares the operations for working with bend points on an edge: counting them, inserting one
 * beside a reference bend in a given direction, finding or locating one, creating one at a point,
 * and moving one.
 */
package app.table;

public interface BendEditor {
   int getBendCount(EdgeShape edge);

   void insertBend(EdgeShape edge, BendPoints bends, BendPoint bend, BendPoint reference, int direction);

   BendPoint findBend(EdgeShape edge, BendPoints bends, BendPoint bend);

   BendPoint createBend(EdgeShape edge, BendPoints bends, double x, double y, BendPoint reference, int direction);

   BendPoint locateBend(EdgeShape edge, BendPoints bends, double x, double y);

   void moveBend(EdgeShape edge, BendPoints bends, BendPoint bend, double x, double y);
}
