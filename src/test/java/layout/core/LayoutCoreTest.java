/*
 * Checks layout.core pieces on small graphs. SelectionAwareLayouter routes only the selected edges
 * and puts back the graph's earlier selection property. MultiStageLayouter checks node sizes once
 * and marks this under the CHECKED key while nested stages run. The GraphLayoutData provider
 * answers from a snapshot, and PolyLinePath copies a route. Node boxes are 30 by 30 at the origin
 * unless moved, as the routed points and the error message show.
 */
package layout.core;

import app.geom.PointD;
import app.reflect.Edge;
import app.reflect.Node;
import graphkit.base.NodeMap;
import graphkit.layout.EdgeRoute;
import layout.core.engine.LayouterCore;
import layout.geometry.Point2D;
import org.junit.jupiter.api.Test;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class LayoutCoreTest {
    /**
     * Key of the graph property the multi-stage layouter sets while it runs; the probe stage reads
     * it.
     */
    static final String CHECKED = "y.layout.CANONIC_MULTI_STAGE_LAYOUTER_NODE_SIZE_CHECKED_DPKEY";

    static List points(LayoutGraph graph, Edge edge) {
        // Copies the edge's points into a List so they can be compared with List.of.
        return Arrays.asList(graph.getPoints(edge).toArray(new Object[graph.getPoints(edge).size()]));
    }

    /**
     * Two nodes, the second 100 to the right of the first, and an edge from the first to the second.
     */
    static Edge edge(LayoutGraph graph) {
        Node a = graph.createNode();
        Node b = graph.createNode();
        graph.getBox(b).x = 100;
        return graph.createEdge(a, b);
    }

    @Test
    void selectionLayoutRoutesOnlyTheSelectedEdgesAndRestoresTheKey() {
        LayoutGraph graph = new LayoutGraph();
        Edge ab = edge(graph);
        Node a = ab.source();
        Node c = graph.createNode();
        graph.getBox(c).y = 100;
        Edge ac = graph.createEdge(a, c);
        // A bend on the unselected edge ab must survive, showing that ab is not rerouted.
        graph.getEdgeLayout(ab).addPoint(50, 50);
        NodeMap earlier = new NodeMap();
        // An earlier SELECTED_EDGES value that the layout must put back.
        graph.setProperty(LayoutStage.SELECTED_EDGES, earlier);
        NodeMap selected = new NodeMap();
        selected.assign(ac, Boolean.TRUE);
        SelectionAwareLayouter layouter = new SelectionAwareLayouter();
        layouter.getCoreLayouter().setSpacing(5);

        // ac runs at centre x 15 from a's bottom (y 30) to c's top (y 100), with a point 5 in from
        // each end per the spacing; ab keeps its centre-to-centre path through the bend.
        layouter.layoutWithSelection(graph, null, selected);
        assertEquals(List.of(new PointD(15, 30), new PointD(15, 35), new PointD(15, 95), new PointD(15, 100)),
                points(graph, ac));
        assertEquals(List.of(new PointD(15, 15), new PointD(50, 50), new PointD(115, 15)), points(graph, ab));
        assertSame(earlier, graph.getProperty(LayoutStage.SELECTED_EDGES));

        // With no earlier value, the key is removed again after the layout.
        graph.removeProperty(LayoutStage.SELECTED_EDGES);
        layouter.layoutWithSelection(graph, null, selected);
        assertNull(graph.getProperty(LayoutStage.SELECTED_EDGES));
    }

    @Test
    void multiStageLayoutChecksNodeSizesOnceAroundNestedStages() {
        LayoutGraph graph = new LayoutGraph();
        Edge ab = edge(graph);
        Node b = ab.target();
        final List seen = new ArrayList();
        LayoutStage probe = new LayoutStage() {
            public boolean canLayout(LayoutGraph g) {
                return true;
            }

            public void doLayout(LayoutGraph g) {
                seen.add(g.getProperty(CHECKED).get(null));
            }
        };
        // The inner layouter runs as a stage of the outer one, so the probe runs once inside it
        // and once after it.
        MultiStageLayouter inner = new MultiStageLayouter(new LayoutStage[] {probe, new LayouterCore()});
        MultiStageLayouter outer = new MultiStageLayouter(new LayoutStage[] {inner, probe});

        assertTrue(outer.canLayout(graph));
        outer.doLayout(graph);
        // The inner layouter neither checks again nor removes the outer call's marker.
        assertEquals(List.of(Boolean.TRUE, Boolean.TRUE), seen);
        assertNull(graph.getProperty(CHECKED));
        // ab runs at y 15 from a's right side (x 30) to b's left side (x 100), with points 10 in
        // from each end.
        assertEquals(List.of(new PointD(30, 15), new PointD(40, 15), new PointD(90, 15), new PointD(100, 15)),
                points(graph, ab));

        // A NaN height makes canLayout fail and doLayout throw a message naming the node index and
        // size.
        graph.getBox(b).height = Double.NaN;
        assertFalse(outer.canLayout(graph));
        assertEquals("Node 1 has size 30.0 x NaN", assertThrows(IllegalArgumentException.class, () -> outer.doLayout(graph)).getMessage());
    }

    @Test
    void dataProviderAnswersFromTheSnapshotThroughTheElementMap() {
        LayoutGraph graph = new LayoutGraph();
        Edge ab = edge(graph);
        Node b = ab.target();
        graph.getEdgeLayout(ab).addPoint(60, 80);
        graph.getEdgeLayout(ab).setStartPoint(new Point2D(15, 0));
        graph.getEdgeLayout(ab).setEndPoint(new Point2D(-15, 0));
        LayoutDataProvider provider = new GraphLayoutData(graph).getDataProvider();
        // Moving b after the snapshot does not change the provider's answer of 100.
        graph.getBox(b).x = 500;

        assertEquals(100, provider.getNodeLayout(b).getX());
        assertEquals(new Point2D(60, 80), provider.getEdgeLayout(ab).getPoint(0));
        assertEquals(-15, provider.getNodePorts(b)[0].x);
        assertEquals(80, provider.getEdgeBends(ab)[0].y);
        // The bounds cover a from 0 to 30, b from 100 to 130 and the bend at y 80, giving 130 by
        // 80.
        assertEquals(new Rectangle(0, 0, 130, 80), provider.computeBounds());
    }

    @Test
    void polyLinePathKeepsItsPointsAndCopiesAnyPath() {
        EdgeRoute route = new EdgeRoute();
        route.addPoint(1, 2);
        route.addPoint(3, 4);
        route.setPoint(1, 5, 6);
        route.setStartPoint(new Point2D(-1, 0));
        route.setEndPoint(new Point2D(0, 1));
        PolyLinePath copy = new PolyLinePath(route);
        // Clearing the route after the copy shows that the copy holds its own points, while the
        // route keeps its start point.
        route.clearPoints();

        assertEquals(0, route.pointCount());
        assertEquals(new Point2D(-1, 0), route.getStartPoint());
        assertEquals(2, copy.pointCount());
        assertEquals(new Point2D(5, 6), copy.getPoint(1));
        assertEquals(new Point2D(-1, 0), copy.getStartPoint());
        assertEquals(new Point2D(0, 1), copy.getEndPoint());
    }
}
