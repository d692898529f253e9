/*
 * Groups per-node layout state: three edge lists, separating outgoing, incoming and self-loop
 * edges, plus a bounds rectangle and numeric fields. Only spacing is set by the constructor; the
 * rest keep their defaults.
 */
package layout.core;

import app.reflect.EdgeList;

import java.awt.geom.Rectangle2D;

final class NodeBoundsState {
  final EdgeList outEdges = new EdgeList();
  final EdgeList inEdges = new EdgeList();
  final EdgeList selfEdges = new EdgeList();
 
  /**
   * A width and height of -1 make the rectangle empty under Rectangle2D.isEmpty() until real
   * bounds are assigned.
   */
  final Rectangle2D.Double bounds = new Rectangle2D.Double(0, 0, -1, -1);
  
  double spacing;
 
  double offset; 
  double scale;

  int rank;
  EdgeList cachedPath;
  
  public NodeBoundsState(double spacing){
  	this.spacing = spacing;  	
  }
  
}
