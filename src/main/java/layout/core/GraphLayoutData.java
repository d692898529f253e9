package layout.core;

import app.base.ListCell;
import app.geom.PointD;
import app.reflect.Edge;
import app.reflect.EdgeCursor;
import app.reflect.Node;
import app.reflect.NodeCursor;
import layout.geometry.Point2D;

import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The layout of a graph taken at one time: a copy of its nodes and edges with their boxes and
 * paths, and the element map from the graph's nodes and edges to their copies.
 */
public class GraphLayoutData {
  private final LayoutGraph graph = new LayoutGraph();
  private final Map elementMap = new HashMap();

  public GraphLayoutData(LayoutGraph source) {
    for (NodeCursor c = source.nodes(); c.hasMore(); c.next()) {
      Node copy = graph.createNode();
      graph.getBox(copy).setRect(source.getBox(c.current()));
      elementMap.put(c.current(), copy);
    }
    for (EdgeCursor c = source.edges(); c.hasMore(); c.next()) {
      Edge edge = c.current();
      Edge copy = graph.createEdge((Node) elementMap.get(edge.source()), (Node) elementMap.get(edge.target()));
      graph.setPoints(copy, source.getPoints(edge));
      elementMap.put(edge, copy);
    }
  }

  /**
   * Answers the layout of the source graph's elements from this copy.
   */
  public LayoutDataProvider getDataProvider() {
    return new GraphDataProviderAdapter(this);
  }

  static Map elementMap(GraphLayoutData data) {
    return data.elementMap;
  }

  /**
   * The box of the node, which the bounds change in place.
   */
  MutableBounds nodeLayoutOf(Node node) {
    final Rectangle2D.Double box = graph.getBox(node);
    return new MutableBounds() {
      public double getX() { return box.x; }
      public double getY() { return box.y; }
      public double getWidth() { return box.width; }
      public double getHeight() { return box.height; }
      public void setLocation(double x, double y) { box.x = x; box.y = y; }
      public void setSize(double w, double h) { box.width = w; box.height = h; }
    };
  }

  PathData edgeLayoutOf(Edge edge) {
    return graph.getEdgeLayout(edge);
  }

  /**
   * The points where the node's edges attach, as offsets from its centre: the outgoing edges'
   * first, then the incoming edges'.
   */
  NodePort[] nodePortsOf(Node node) {
    ArrayList ports = new ArrayList();
    for (Edge e = node.firstOutEdge(); e != null; e = e.nextOutEdge()) {
      Point2D p = graph.getEdgeLayout(e).getStartPoint();
      ports.add(new NodePort(p.x, p.y));
    }
    for (Edge e = node.firstInEdge(); e != null; e = e.nextInEdge()) {
      Point2D p = graph.getEdgeLayout(e).getEndPoint();
      ports.add(new NodePort(p.x, p.y));
    }
    return (NodePort[]) ports.toArray(new NodePort[ports.size()]);
  }

  EdgeBend[] edgeBendsOf(Edge edge) {
    PathData path = graph.getEdgeLayout(edge);
    EdgeBend[] bends = new EdgeBend[path.pointCount()];
    for (int i = 0; i < bends.length; i++) {
      bends[i] = new EdgeBend(path.getPoint(i).x, path.getPoint(i).y);
    }
    return bends;
  }

  /**
   * The smallest rectangle that holds every node box and every point of every edge; empty for an
   * empty graph.
   */
  Rectangle getGraphBounds() {
    Rectangle2D.Double bounds = null;
    for (NodeCursor c = graph.nodes(); c.hasMore(); c.next()) {
      Rectangle2D.Double box = graph.getBox(c.current());
      if (bounds == null) {
        bounds = (Rectangle2D.Double) box.clone();
      }
      bounds.add(box);
    }
    for (EdgeCursor c = graph.edges(); c.hasMore(); c.next()) {
      for (ListCell cell = graph.getPoints(c.current()).firstCell(); cell != null; cell = cell.next()) {
        bounds.add(((PointD) cell.getItem()).x, ((PointD) cell.getItem()).y);
      }
    }
    return bounds == null ? new Rectangle() : bounds.getBounds();
  }
}
