/*
 * Adjusts a single node's layout to the port constraint of its incoming edge, without touching any
 * children. layout wraps the node's layout from the first map in a RotatedNode and sets side flags
 * on a Rotation, chosen by the root direction and the constraint value. It then applies a final
 * step for that direction, commits, and returns the rotated result. createPlacement returns null
 * and assignStyles does nothing.
 */
package app.layout.tree;

import graphkit.base.DataSink;
import graphkit.base.DataSource;
import app.reflect.Edge;
import app.reflect.Node;
import layout.core.LayoutGraph;
import graphkit.layout.PortConstraints;

public class PortLayouter implements Layouter{

	public Placement createPlacement(LayoutContext context, LayoutGraph graph, Node root){
		return null;
    }


	public void assignStyles(Node node, DataSink alignments){
		// do nothing
    }

    /**
     *	Lays out the node <code>rootCopy</code> according to the port constraint of its incoming edge.
     */
	public NodeLayout layout(DataSource layout,
			        DataSource copy2Graph,
			        LayoutGraph originalGraph,
			        Node rootCopy,
			        byte rootDirection){
        // Only the root's entry in the first map is read; the RotatedNode and the Rotation both
        // work on it, so the flags set below act on this layout.
        final NodeLayout layout1 = (NodeLayout)layout.get(rootCopy);
        final RotatedNode rotatedNode = new RotatedNode(Direction.DEFAULT, layout1);
        final Rotation rotation = new Rotation(rotatedNode,rotatedNode);
            rotatedNode.update();

        // With no incoming edge, or no constraint found for it in the original graph, the
        // constraint falls back to PortConstraints.of((byte)0); a value of 0 matches no inner
        // case, so only the final step for the direction applies.
        PortConstraints pc;
        Edge edge = rootCopy.firstInEdge();
        if (edge == null) pc = PortConstraints.of((byte)0);
        else{
            pc = PortConstraints.forEdge(originalGraph, edge);
            if (pc == null){
                pc = PortConstraints.of((byte)0);
            }
        }

        // Each direction from 0 to 3 leaves out one constraint value that the others handle (1 for
        // direction 0, 4 for 1, 2 for 2, 8 for 3); any other direction skips every flag and final
        // step before update and commit.
        switch (rootDirection) {
            case 0:
                {
                    switch (pc.getValue()) {
                        case 2:
                            rotation.setBottom(0, true);
                            rotation.setRight(0, true);
                            break;
                        case 4:
	                        rotation.setRight(0, true);
	                        break;
                        case 8:
                            rotation.setLeft(0, true);
                            break;
                    }
                    // Direction 0 ends with rotate(1), while the others end with a setAll call on
                    // one side.
                    rotation.rotate(1);
                }
                break;
            case 1:
                {
                    switch (pc.getValue()) {
                        case 1:
                            rotation.setTop(0, true);
                            break;
                        case 2:
                            rotation.setBottom(0, true);
                            break;
                        case 8:
		                    rotation.setLeft(0, true);
		                    rotation.setTop(0, true);
		                    break;
                    }
                    rotation.setRightAll(1);
                }
                break;
            case 2:
                {
                    switch (pc.getValue()) {
                        case 1:
		                    rotation.setTop(0, true);
		                    rotation.setLeft(1, true);
		                    break;
                        case 4:
		                    rotation.setRight(0, true);
		                    break;
		                case 8:
		                    rotation.setLeft(0, true);
		                    break;
                    }
                    rotation.setBottomAll(1);
                }
                break;
            case 3:
                {
                    switch (pc.getValue()) {
                        case 1:
		                    rotation.setTop(0, true);
		                    break;
                        case 2:
		                    rotation.setBottom(0, true);
		                    break;
                        case 4:
		                    rotation.setRight(0, true);
		                    rotation.setTop(0, true);
		                    break;
                    }
                rotation.setTopAll(1);
            }
            break;
        }

        // update is called again after the flags are set and before commit; result is read only
        // after commit.
        rotatedNode.update();
        rotatedNode.commit();

        return rotatedNode.result();
    }
}
