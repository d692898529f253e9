package layout.core.engine;

import app.base.DataProvider;
import app.reflect.Edge;
import app.reflect.EdgeCursor;
import graphkit.layout.EdgeRoute;
import layout.core.LayoutGraph;
import layout.core.LayoutStage;
import layout.geometry.Point2D;

import java.awt.geom.Rectangle2D;

/**
 * Routes the edges of a graph. An edge leaves its source on the side that faces the target and
 * enters the target on the opposite side; its first bend lies <code>spacing</code> away from the
 * source and its last <code>spacing</code> away from the target. A self-loop goes around the lower
 * right corner of its node.
 * <p>In phase 2 only the edges that the data provider registered under the state key marks with
 * <code>Boolean.TRUE</code> are routed; the other edges keep their paths. In any other phase all
 * edges are routed.</p>
 */
public class LayouterCore implements LayoutStage {
  /**
   * The default key; setState changes which provider phase 2 reads.
   */
  private Object state = LayoutStage.SELECTED_EDGES;
  /**
   * Starts at 0, so every edge is routed until setPhase(2).
   */
  private byte phase;
  private double spacing = 10.0;

  public LayouterCore() {
  }

  /**
   * The key of the data provider that marks the edges to route in phase 2.
   */
  public Object getState() {
    return state;
  }

  public void setState(Object state) {
    this.state = state;
  }

  public void setPhase(byte phase) {
    this.phase = phase;
  }

  public void setSpacing(double spacing) {
    this.spacing = spacing;
  }

  public boolean canLayout(LayoutGraph graph) {
    return true;
  }

  public void doLayout(LayoutGraph graph) {
    // Read once per layout; in phase 2 a graph without the provider gets no edge routed.
    DataProvider marks = phase == 2 ? graph.getProperty(state) : null;
    for (EdgeCursor c = graph.edges(); c.hasMore(); c.next()) {
      // Only Boolean.TRUE counts; a missing or false mark keeps the edge's path.
      if (phase != 2 || marks != null && Boolean.TRUE.equals(marks.get(c.current()))) {
        route(graph, c.current());
      }
    }
  }

  private void route(LayoutGraph graph, Edge edge) {
    Rectangle2D.Double s = graph.getBox(edge.source());
    Rectangle2D.Double t = graph.getBox(edge.target());
    double dx = t.getCenterX() - s.getCenterX();
    double dy = t.getCenterY() - s.getCenterY();
    // The step towards the side of the source that faces the target; downwards if they coincide.
    double ux = Math.abs(dx) > Math.abs(dy) ? Math.signum(dx) : 0;
    // With dy 0 this gives 1, so coincident centres step downwards.
    double uy = ux == 0 ? (dy < 0 ? -1 : 1) : 0;
    EdgeRoute route = graph.getEdgeLayout(edge);
    // Old bends are dropped, and both end offsets are overwritten below.
    route.clearPoints();
    route.setStartPoint(new Point2D(ux * s.width / 2, uy * s.height / 2));
    // E.g. width 30, spacing 10 and ux 1 put this bend 25 to the right of the source centre.
    route.addPoint(s.getCenterX() + ux * (s.width / 2 + spacing), s.getCenterY() + uy * (s.height / 2 + spacing));
    if (edge.isSelfLoop()) {
      // A self-loop has dx and dy 0, so its first bend lies below the node; it then turns at the
      // corner and enters the right side's middle.
      route.addPoint(s.getMaxX() + spacing, s.getMaxY() + spacing);
      route.addPoint(s.getMaxX() + spacing, s.getCenterY());
      route.setEndPoint(new Point2D(s.width / 2, 0));
    } else {
      // The mirror of the first bend: spacing before the target's side that faces the source.
      route.addPoint(t.getCenterX() - ux * (t.width / 2 + spacing), t.getCenterY() - uy * (t.height / 2 + spacing));
      route.setEndPoint(new Point2D(-ux * t.width / 2, -uy * t.height / 2));
    }
  }
}
