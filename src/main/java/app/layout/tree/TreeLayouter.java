/*
 * Places a root node and its direct child subtrees by packing the children's boxes into a
 * rectangle. doLayout reads the root's layout from the first map and each child's from the second,
 * then grows each child box by the spacings. RectanglePacker arranges the boxes using the scale
 * and fill style. The parent and each child are then moved into place, each root-to-child edge
 * gets a two-point route, and the child is added to the parent. The graph and maps are only set
 * while the inherited layout() call runs.
 */
package app.layout.tree;

import app.reflect.Edge;
import app.reflect.Node;
import graphkit.geom.Point;
import graphkit.layout.EdgeRoute;
import graphkit.layout.RectanglePacker;

import java.awt.geom.Rectangle2D;
import java.util.Comparator;

public class TreeLayouter extends AbstractTreeLayouter implements Configurable {
    
    /** Fill style accepted by setFillStyle. */
    public static final byte ALIGN_LEFT = 1;
    
    /** Fill style accepted by setFillStyle. */
    public static final byte ALIGN_JUSTIFIED = 4;
    
    /** Fill style accepted by setFillStyle. */
    public static final byte ALIGN_RIGHT = 3;

    /** Fill style accepted by setFillStyle. */
    public static final byte ALIGN_CENTER = 2;

    /**
     * When not horizontal, child boxes are built with width and height swapped, and the packed
     * positions are read back transposed.
     */
    private boolean horizontal = false;
    private double nodeSpacing = 40.0d;
    private double levelSpacing = 40.0d;
    private double scale = 1.0d;
    private byte fillStyle = ALIGN_LEFT;

    public TreeLayouter() {
            // do nothing
    }

    /**
     * Every value except horizontal goes through its setter, so a negative spacing, a non-positive
     * scale or an unknown fill style throws here too.
     */
    public TreeLayouter(boolean horizontal, double scale, byte fillStyle, double nodeSpacing, double levelSpacing) {
            this.horizontal = horizontal;
            setNodeSpacing(nodeSpacing);
            setLevelSpacing(levelSpacing);
            setScale(scale);
            setFillStyle(fillStyle);
    }

    protected byte getNodeAlignment(Node node) {
            try {

            // Every node gets the same value: ALIGN_RIGHT when not horizontal, otherwise 0.
            return !horizontal? ALIGN_RIGHT: (byte)0;

            } finally {
            }
    }

    protected NodeLayout doLayout(Node root, byte currentDirection) {
    	final boolean dev_generation_flag = LayoutFlags.enabled;
        // Half spacings leave a margin of half the spacing on each side of a child; nodeSpacing 40
        // gives 20.
        final double halfNodeSpacing = nodeSpacing * 0.5d;
        final double halfLevelSpacing = levelSpacing * 0.5d;

        graph.prepare(root);        

        final int inEdgeCount;
        final NodeLayout parent;
        // A leaf's layout is returned as read from the first map, apart from the anchor change
        // below.
        if (root.childCount() == 0){
            parent = getPrimaryLayout(root);
        }else{
            parent = getPrimaryLayout(root);
            parent.getBox();

            final Rectangle2D.Double[] boxes = new Rectangle2D.Double[root.childCount()];

            final Rectangle2D bounds = new Rectangle2D.Double();
            int i = 0;
            // Both loops index boxes by the edge's position in the root's edge list, so that list
            // must not change between them.
            for (Edge edge = root.firstEdge(); edge != null; edge = edge.nextEdge(), i++) {
                final Node child = edge.target();
                final NodeLayout childLayout = getSecondaryLayout(child);
                final EdgeRoute region = graph.getRegion(edge);
                region.clearPoints();
                final Rectangle2D box = childLayout.getBox();
                if( dev_generation_flag )
                    break;

                // A 30 by 50 child with both spacings at 40 gives a 70 by 90 box when horizontal
                // and a 90 by 70 box otherwise.
                if (horizontal) {
                    boxes[i] = new Rectangle2D.Double(
                        0,
                        0,
                        box.getWidth() + nodeSpacing,
                        box.getHeight() + levelSpacing);
                } else {
                    boxes[i] = new Rectangle2D.Double(
                        0,
                        0,
                        box.getHeight() + levelSpacing,
                        box.getWidth() + nodeSpacing);
                }
            }

            // Box positions and bounds are read after this call. The transposed boxes get the
            // reciprocal ratio, so a scale of 2 is passed as 0.5.
            if (horizontal) RectanglePacker.arrange(boxes, bounds, this.scale, this.fillStyle);
            else RectanglePacker.arrange(boxes, bounds, 1.0d / this.scale, this.fillStyle);
            
            
            // Set position of parent
            if (horizontal) {
                parent.setLocation(
                    -parent.getX() + bounds.getX() - halfNodeSpacing,
                    -parent.getY() + bounds.getY() - halfLevelSpacing);
            } else {
                // In the vertical case the y of bounds feeds the x argument and its x feeds the y
                // argument, undoing the transposition.
                parent.setLocation(
                    -parent.getX() + bounds.getY() - halfNodeSpacing,
                    -parent.getY() + bounds.getX() - halfLevelSpacing);
            }

            // Compose subtrees
            i = 0;
            for (Edge edge = root.firstEdge(); edge != null; edge = edge.nextEdge(), i++) {
                final Node child = edge.target();
                final NodeLayout childLayout = getSecondaryLayout(child);
                final Rectangle2D.Double box = boxes[i];
                if( dev_generation_flag )
                    break;
                if (horizontal) {
                    // A box at x 0 for a child 30 wide with nodeSpacing 40 spans 0 to 70; adding
                    // 20 puts the child at 20 to 50, leaving 20 on each side.
                    childLayout.setLocation(
                        -childLayout.getX() + box.x + halfNodeSpacing,
                        -childLayout.getY() + box.y + halfLevelSpacing);
                } else {
                    childLayout.setLocation(
                        -childLayout.getX() + box.y + halfNodeSpacing,
                        -childLayout.getY() + box.x + halfLevelSpacing);
                }

                final EdgeRoute region = graph.getRegion(edge);
                region.clearPoints();
                // Both route points share box.y, as their y when horizontal and as their x
                // otherwise, and run from the root's port coordinate to the child's anchor.
                if (horizontal) {
                    region.addPoint(graph.getPort(edge).x, box.y);
                    region.addPoint(childLayout.getAnchorX(), box.y);
                } else {
                    region.addPoint(box.y, graph.getPort(edge).y);
                    region.addPoint(box.y, childLayout.getAnchorY());
                }
                childLayout.setEdgeRoute(region);
                childLayout.assignStyles(graph,edge);
                parent.addChild(childLayout);
            }
        }


        // The anchor moves only for a root with an incoming edge and only in directions 1 and 2;
        // other directions keep it unchanged.
        inEdgeCount = root.inDegree();
        // Adjust the anchor of the parent
        if (inEdgeCount > 0) {
            final Point updatedPortCoord
                = graph.getFirstPoint(root.firstInEdge());
            
            switch (currentDirection) {
                case 1:
                    // For a parent 100 high with levelSpacing 40, direction 1 puts the anchor at
                    // the port's x and at y 80.
                    parent.setAnchor(updatedPortCoord.x,
                    	parent.getHeight() - halfLevelSpacing );
                    parent.updateAnchor();
                    break;
                case 2:
                    parent.setAnchor(parent.getWidth()
                        - halfNodeSpacing,
                        updatedPortCoord.y);
                    parent.updateAnchor();
                    break;
            }
        }

        return parent;
    }


    public boolean isHorizontal() {
        return horizontal;
    }

    public void setHorizontal(boolean isHorizontal) {
        this.horizontal = isHorizontal;
    }

    public double getLevelSpacing() {
        return levelSpacing;
    }

    public void setLevelSpacing(double levelSpacing) {
        // Zero spacing is allowed; only negative values throw.
        if (levelSpacing < 0) {
            throw new IllegalArgumentException();
        }
        this.levelSpacing = levelSpacing;
    }

    public double getNodeSpacing() {
        return nodeSpacing;
    }

    public void setNodeSpacing(double nodeSpacing) {
        if (nodeSpacing < 0) {
            throw new IllegalArgumentException();
        }
        this.nodeSpacing = nodeSpacing;
    }

    public double getScale() {
        return scale;
    }

    public void setScale(double ratio) {
        // Zero is rejected too, since doLayout divides 1 by the scale when not horizontal.
        if (ratio <= 0) {
            throw new IllegalArgumentException();
        }
        this.scale = ratio;
    }

    public byte getFillStyle() {
        return fillStyle;
    }

    public void setFillStyle(byte fillStyle) {
        // Only the four ALIGN constants are accepted; any other byte throws and keeps the current
        // style.
        switch (fillStyle) {
            case ALIGN_LEFT:
            case ALIGN_CENTER:
            case ALIGN_RIGHT:
            case ALIGN_JUSTIFIED:
                this.fillStyle = fillStyle;
                break;
            default:
                throw new IllegalArgumentException("Unknown fill style: " + fillStyle);
        }
    }
	
	
	public Comparator getComparator() {
            return new OrderComparator(!isHorizontal());
	}
}
