/*
 * Undoable swap of the port realizer a node uses within its layer. Apply moves the node of second
 * onto first, and revert moves the node of first back onto second.
 */
package app.table;

import app.reflect.Node;

class ReverseAction extends Action {
    PortRealizer first;
    private boolean flip;
    PortRealizer second;

    ReverseAction(PortRealizer first, PortRealizer second, boolean flip) {
        this.flip = flip;
        this.first = first;
        this.second = second;
    }

    public void apply() {
        Node node = this.second.getNode();
        LayerIndex layerIndex = (LayerIndex)node.getLayer();
        // The position is copied before the move, so with flip set, first already carries second's
        // position when the layer index receives it.
        if (this.flip) {
            this.first.setPosition(this.second.getPosition());
        }
        layerIndex.move(node, this.first);
    }

    public void revert() {
        Node node = this.first.getNode();
        LayerIndex layerIndex = (LayerIndex)node.getLayer();
        if (this.flip) {
            this.second.setPosition(this.first.getPosition());
        }
        layerIndex.move(node, this.second);
    }
}
