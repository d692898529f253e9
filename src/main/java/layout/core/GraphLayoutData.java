package layout.core;

import app.base.ListCell;
import app.geom.PointD;
import app.reflect.Edge;
import app.reflect.EdgeCursor;
import app.reflect.Node;
import app.reflect.NodeCursor;

import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * The layout of a graph taken at one time: a copy of its nodes and edges with their boxes and
 * paths, and the element map from the graph's nodes and edges to their copies. An element that the
 * copy doesn't hold comes to the lookups as null, and they throw a NullPointerException for it.
 */
public class GraphLayoutData {
  private final LayoutGraph graph = new LayoutGraph();
  private final Map elementMap = new HashMap();

  public GraphLayoutData(LayoutGraph source) {
    // Nodes first: the edge loop looks up its end nodes' copies in elementMap.
    for (NodeCursor c = source.nodes(); c.hasMore(); c.next()) {
      Node copy = graph.createNode();
      // setRect copies the values, so later changes to the source box leave the copy as it is.
      graph.getBox(copy).setRect(source.getBox(c.current()));
      elementMap.put(c.current(), copy);
    }
    for (EdgeCursor c = source.edges(); c.hasMore(); c.next()) {
      Edge edge = c.current();
      Edge copy = graph.createEdge((Node) elementMap.get(edge.source()), (Node) elementMap.get(edge.target()));
      // Must follow the box copies, because setPoints turns the absolute points into offsets from
      // the copied centres.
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

  /**
   * For the adapter in this package; the map itself is answered, not a copy.
   */
  static Map elementMap(GraphLayoutData data) {
    return data.elementMap;
  }

  /**
   * The box of the node, which the bounds change in place.
   */
  MutableBounds nodeLayoutOf(Node node) {
    return new BoxBounds(graph.getBox(Objects.requireNonNull(node)));
  }

  PathData edgeLayoutOf(Edge edge) {
    return graph.getEdgeLayout(Objects.requireNonNull(edge));
  }

  NodePort[] nodePortsOf(Node node) {
    return graph.getNodePorts(node);
  }

  EdgeBend[] edgeBendsOf(Edge edge) {
    return graph.getEdgeBends(Objects.requireNonNull(edge));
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
        // The first box is cloned so that add never grows a node's own box.
        bounds = (Rectangle2D.Double) box.clone();
      }
      bounds.add(box);
    }
    for (EdgeCursor c = graph.edges(); c.hasMore(); c.next()) {
      for (ListCell cell = graph.getPoints(c.current()).firstCell(); cell != null; cell = cell.next()) {
        // Ends as well as bends count, since getPoints answers the whole path.
        bounds.add(((PointD) cell.getItem()).x, ((PointD) cell.getItem()).y);
      }
    }
    // getBounds rounds outwards to whole numbers; with no nodes the answer is an empty Rectangle.
    return bounds == null ? new Rectangle() : bounds.getBounds();
  }
}
