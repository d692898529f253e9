package app.glyph.hint;

/**
 * How an edge bends; types 1 and 2 are orthogonal.
 */
class BendStyle {
    private final byte type;

    /**
     * Any byte is accepted; nothing here checks the type.
     */
    BendStyle(byte type) {
        this.type = type;
    }

    byte getType() {
        return type;
    }
}
