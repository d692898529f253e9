package app.reflect;

public interface NodeVisitor {
    /**
     * Called once for each visited node with its depth below the start of the visit.
     */
    void visit(Node node, int depth);
}
