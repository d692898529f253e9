package app.layout.tree;

/**
 * Marks sides of rotated nodes: at index 0 the sides where the incoming edge of the first node
 * may end, at index 1 the side where the outgoing edges of the second node start. The sides go
 * clockwise: top, right, bottom, left.
 */
public class Rotation {
    private final RotatedNode first;
    private final RotatedNode second;

    public Rotation(RotatedNode first, RotatedNode second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Any index other than 0 selects the outgoing sides of the second node.
     */
    private boolean[] sides(int index) {
        return index == 0 ? first.in : second.out;
    }

    public void setTop(int index, boolean marked) {
        sides(index)[0] = marked;
    }

    public void setRight(int index, boolean marked) {
        sides(index)[1] = marked;
    }

    public void setBottom(int index, boolean marked) {
        sides(index)[2] = marked;
    }

    public void setLeft(int index, boolean marked) {
        sides(index)[3] = marked;
    }

    public void setTopAll(int index) {
        markOnly(index, 0);
    }

    public void setRightAll(int index) {
        markOnly(index, 1);
    }

    public void setBottomAll(int index) {
        markOnly(index, 2);
    }

    /**
     * The other three sides are cleared, unlike the single setters, which leave them as they are.
     */
    private void markOnly(int index, int side) {
        final boolean[] sides = sides(index);
        for (int i = 0; i < 4; i++) {
            sides[i] = i == side;
        }
    }

    /**
     * Turns the marks of both indices by the given number of quarter turns clockwise.
     */
    public void rotate(int quarters) {
        turn(first.in, quarters);
        turn(second.out, quarters);
    }

    private static void turn(boolean[] sides, int quarters) {
        // The copy keeps the old marks while the array is overwritten.
        final boolean[] old = sides.clone();
        for (int i = 0; i < 4; i++) {
            // The & 3 wraps the index, so negative turns work too: 1 moves top to right, and -1
            // gives (0 - 1) & 3 = 3, which moves top to left.
            sides[(i + quarters) & 3] = old[i];
        }
    }
}
