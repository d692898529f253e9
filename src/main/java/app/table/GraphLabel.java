package app.table;

/**
 * A label shown in a graph view while it is visible.
 */
public class GraphLabel {
    /**
     * New labels start visible.
     */
    boolean visible = true;

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
