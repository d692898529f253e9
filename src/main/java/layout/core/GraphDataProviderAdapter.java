/*
 * Adapts a GraphLayoutData object to the LayoutDataProvider interface. Each per-element lookup
 * passes the given key through GraphLayoutData.elementMap(graphData) and casts the mapped value to
 * a Node or an Edge. It then asks graphData for that element's bounds, path, ports or bends.
 * computeBounds hands back the graph's own bounds unchanged.
 */
package layout.core;

import app.reflect.Edge;
import app.reflect.Node;

import java.awt.Rectangle;

/**
 * Simple producer of graph layout information.
 * <p>
 * This class implements {@link LayoutDataProvider} with data from a
 * {@link GraphLayoutData} object.
 */
class GraphDataProviderAdapter implements LayoutDataProvider {  
  private final GraphLayoutData graphData;

  GraphDataProviderAdapter(GraphLayoutData graphData) {
    this.graphData = graphData;    
  }

  public MutableBounds getNodeLayout(Object node) {
    // The mapped value must be a Node, so a key that maps to an Edge or any other type fails here
    // with a ClassCastException.
    return graphData.nodeLayoutOf(
        (Node) GraphLayoutData.elementMap(graphData).get(node));
  }

  public PathData getEdgeLayout(Object edge) {
    // The same lookup as for nodes, except that the mapped value must be an Edge.
    return graphData.edgeLayoutOf(
        (Edge) GraphLayoutData.elementMap(graphData).get(edge));
  }

  public NodePort[] getNodePorts(Object node) {
    return graphData.nodePortsOf(
        (Node) GraphLayoutData.elementMap(graphData).get(node));
  }

  public EdgeBend[] getEdgeBends(Object edge) {
    return graphData.edgeBendsOf(
        (Edge) GraphLayoutData.elementMap(graphData).get(edge));
  }

  public Rectangle computeBounds() {
    return graphData.getGraphBounds();
  }  
}
