package graphkit.layout;

import java.awt.geom.Rectangle2D;

/**
 * Packs boxes into rows for an aspect ratio.
 */
public final class RectanglePacker {
    private RectanglePacker() {
    }

    /**
     * Places the boxes in their order in rows from the upper left, a new row starting where a box
     * would make its row wider than the whole should be to be about scale times as wide as high,
     * and sets bounds to the area that they take. The fill style aligns the rows to that width:
     * 1 left, 2 centre, 3 right, 4 justified (a row of two or more boxes spread over the whole
     * width).
     */
    public static void arrange(Rectangle2D.Double[] boxes, Rectangle2D bounds, double scale, byte fillStyle) {
        double area = 0;
        double widest = 0;
        for (int i = 0; i < boxes.length; i++) {
            area += boxes[i].width * boxes[i].height;
            widest = Math.max(widest, boxes[i].width);
        }
        // Never below the widest box, so every box fits in some row; e.g. area 400 and scale 1
        // give a limit of 20.
        final double limit = Math.max(widest, Math.sqrt(area * scale));

        // rowEnds[r] is the index after the last box of row r
        final int[] rowEnds = new int[boxes.length + 1];
        int rows = 0;
        double rowWidth = 0;
        double width = 0;
        for (int i = 0; i < boxes.length; i++) {
            // rowWidth > 0 keeps at least one box in each row, so no row is empty.
            if (rowWidth > 0 && rowWidth + boxes[i].width > limit) {
                rowEnds[rows++] = i;
                rowWidth = 0;
            }
            rowWidth += boxes[i].width;
            width = Math.max(width, rowWidth);
        }
        // The last row always ends at the last box; an empty array gives one empty row and bounds
        // of 0 by 0.
        rowEnds[rows++] = boxes.length;

        double y = 0;
        int start = 0;
        for (int r = 0; r < rows; r++) {
            final int end = rowEnds[r];
            double used = 0;
            double height = 0;
            for (int i = start; i < end; i++) {
                used += boxes[i].width;
                height = Math.max(height, boxes[i].height);
            }
            // Free space against the widest row; e.g. width 20 and used 14 give 6, so a centred
            // row starts at 3.
            final double free = width - used;
            double x = fillStyle == 2 ? free / 2 : fillStyle == 3 ? free : 0;
            // A one-box row gets no gap, so justify leaves it at the left edge.
            final double gap = fillStyle == 4 && end - start > 1 ? free / (end - start - 1) : 0;
            for (int i = start; i < end; i++) {
                boxes[i].x = x;
                boxes[i].y = y;
                x += boxes[i].width + gap;
            }
            // Rows stack by their tallest box; shorter boxes stay top-aligned.
            y += height;
            start = end;
        }
        bounds.setRect(0, 0, width, y);
    }
}
