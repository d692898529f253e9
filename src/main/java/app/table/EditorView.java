package app.table;

import app.base.ListCell;
import app.geom.PointD;
import app.reflect.EdgeCursor;
import app.reflect.NodeCursor;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Path2D;
import java.util.Iterator;

/**
 * A canvas that draws a graph around its centre at its zoom: the edges as lines through their
 * bends, the nodes as filled boxes, then the drawables on top. The modes added to it get its
 * mouse events.
 */
public class EditorView extends GraphCanvas implements ViewPane {
    static final Color NODE_COLOR = new Color(255, 204, 0);
    private GraphModel graph;
    double centerX;
    double centerY;

    public GraphModel getGraph() {
        return this.graph;
    }

    /**
     * The graph keeps this view among its views until it is removed there.
     */
    public void setGraph(GraphModel graph) {
        this.graph = graph;
        // Registers this view with the new graph only; a graph set earlier keeps it.
        graph.addView(this);
    }

    /**
     * The world point shown at the middle of the view.
     */
    public void setCenter(double x, double y) {
        this.centerX = x;
        this.centerY = y;
        this.repaint();
    }

    public void addViewMode(EditMode mode) {
        // The mode's view is not set here; the caller sets it.
        this.addMouseListener(mode);
        this.addMouseMotionListener(mode);
    }

    /**
     * A mode removed from the view it works on is left without a view.
     */
    public void removeViewMode(EditMode mode) {
        this.removeMouseListener(mode);
        this.removeMouseMotionListener(mode);
        // Only a mode that works on this view loses its view, so a mode already moved to another
        // view keeps that one.
        if (mode != null && mode.getView() == this) {
            mode.setView(null);
        }
    }

    /**
     * Fills the view's area white and draws the graph and the drawables over it.
     */
    public void render(Graphics2D graphics) {
        // Works on a copy, so colour and transform changes stay out of the caller's graphics; the
        // copy is disposed at the end.
        Graphics2D g = (Graphics2D)graphics.create();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, this.getWidth(), this.getHeight());
        // The order matters: origin to the view's middle, then zoom, then shift so the centre
        // lands there. Example: width 200, zoom 2, centerX 50 puts world x 50 at 100 and world x
        // 60 at 120.
        g.translate(this.getWidth() / 2.0D, this.getHeight() / 2.0D);
        g.scale(this.getZoom(), this.getZoom());
        g.translate(-this.centerX, -this.centerY);
        if (this.graph != null) {
            g.setColor(Color.BLACK);
            for (EdgeCursor edges = this.graph.edges(); edges.hasMore(); edges.next()) {
                Path2D.Double line = new Path2D.Double();
                // The line starts at the first point of the edge's list.
                ListCell cell = this.graph.getPoints(edges.current()).firstCell();
                line.moveTo(((PointD)cell.getItem()).x, ((PointD)cell.getItem()).y);
                for (cell = cell.next(); cell != null; cell = cell.next()) {
                    line.lineTo(((PointD)cell.getItem()).x, ((PointD)cell.getItem()).y);
                }
                g.draw(line);
            }
            // Nodes are drawn after the edges, so their boxes cover the edge ends.
            for (NodeCursor nodes = this.graph.nodes(); nodes.hasMore(); nodes.next()) {
                g.setColor(NODE_COLOR);
                g.fill(this.graph.getBox(nodes.current()));
                g.setColor(Color.BLACK);
                g.draw(this.graph.getBox(nodes.current()));
            }
        }
        // Drawables come last, in world coordinates, over the graph; getDrawables gives a copy, so
        // a drawable may change the list while it paints.
        for (Iterator drawables = this.getDrawables().iterator(); drawables.hasNext(); ) {
            ((CanvasDrawable)drawables.next()).paint(g);
        }
        g.dispose();
    }

    protected void paintComponent(Graphics graphics) {
        this.render((Graphics2D)graphics);
    }
}
