package app.glyph.hint;

/**
 * A constraint on the route of an edge.
 */
class Constraint {
    /** Type 1: the edge runs with its group. */
    static final Constraint GROUPED = new Constraint(1);

    private final int type;

    /**
     * Any type is accepted; GROUPED is the shared instance of type 1.
     */
    Constraint(int type) {
        this.type = type;
    }

    int getType() {
        return type;
    }
}
