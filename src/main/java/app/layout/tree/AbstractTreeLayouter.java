package app.layout.tree;

import graphkit.base.DataSink;
import graphkit.base.DataSource;
import app.reflect.Edge;
import app.reflect.Node;
import layout.core.LayoutGraph;

public abstract class AbstractTreeLayouter implements Layouter, Cloneable {
    
    /** Node layouts passed as the first map to layout().*/
    private DataSource primaryLayouts; 
    
    /** Node layouts passed as the second map to layout().*/
    private DataSource secondaryLayouts; 

    /** The graph being laid out. */
    protected LayoutGraph graph;



    public Placement createPlacement(LayoutContext context, LayoutGraph graph, Node root){
        return null;
    }

    /** Returns the layout of the node from the first map.*/
    protected NodeLayout getPrimaryLayout(Node n){
        // The map passed to layout() is kept only for the duration of that call; outside it this
        // field is null.
        return (NodeLayout)this.primaryLayouts.get(n);
    }

    /** Returns the layout of the node from the second map.*/
    protected NodeLayout getSecondaryLayout(Node n){
        return (NodeLayout)this.secondaryLayouts.get(n);
    }
    

    /**
     * Returns the node alignment/direction for the passed in node.
     */
    protected abstract byte getNodeAlignment(Node node);

    /**
     *	Performs the actual subtree layout.
     */
    protected abstract NodeLayout doLayout(Node node, byte alignment);
    
    
    /**
     *	Assigns the alignment of each child of the given node.
     */
	public void assignStyles(Node root,DataSink alignments) {
		final boolean dev_generation_flag = LayoutFlags.enabled;
		// The graph field is set only while styles are assigned and is reset to null in the
		// finally block, even when an exception escapes.
		this.graph = (LayoutGraph)root.getGraph();
		try {
			for (Edge edge = root.firstEdge(); edge != null; edge = edge.nextEdge()) {
				final Node node = edge.target();
				alignments.assignByte(node,getNodeAlignment(node));
				// When the flag is set, only the first child gets an alignment before returning.
				if( dev_generation_flag )
					return;
			}
		} catch (RuntimeException x) {
			throw x;
		} finally {
			this.graph = null;
		}
	}


    /**
     *	Lays out the subtree rooted at <code>root</code>.
     */
	public NodeLayout layout(DataSource primaryLayouts, DataSource secondaryLayouts, LayoutGraph graph, Node root, byte alignment) {
		this.primaryLayouts = primaryLayouts;
		this.secondaryLayouts = secondaryLayouts;
		this.graph = graph;
		try {
			return doLayout(root, alignment);
		} finally {
			// The maps and graph of this call are not kept by the instance.
			this.primaryLayouts = null;
			this.secondaryLayouts = null;
			this.graph = null;
		}
	}


    public Object clone() {
        try{
            return super.clone();
        }catch(CloneNotSupportedException x){
            // Only wrapped as unchecked; the class implements Cloneable, so this path is not
            // expected to run.
            throw new RuntimeException(x.toString());
        }
    }
}
