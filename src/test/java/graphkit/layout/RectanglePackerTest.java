/*
 * Checks that RectanglePacker.arrange places boxes in rows no wider than the widest box times the
 * scale, aligns each row according to the style code and writes the overall bounds.
 */
package graphkit.layout;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import java.awt.geom.Rectangle2D;

class RectanglePackerTest {
    static Rectangle2D.Double[] boxes() {
        return new Rectangle2D.Double[] {
            new Rectangle2D.Double(0, 0, 40, 10), new Rectangle2D.Double(0, 0, 30, 20),
            new Rectangle2D.Double(0, 0, 20, 10), new Rectangle2D.Double(0, 0, 60, 30)};
    }

    @Test
    void rowsFollowTheScaleAndTheFillStyleAlignsThem() {
        // Scale 1 allows rows as wide as the widest box (60): rows 40 | 30 20 | 60, each aligned to 60.
        double[][] xs = {{0, 0, 30, 0}, {10, 5, 35, 0}, {20, 10, 40, 0}, {0, 0, 40, 0}};
        // Styles 1 to 4 give rows aligned left, centred (the 40-wide row at 10), right (at 20) and
        // spread (30 and 20 at 0 and 40).
        for (byte style = 1; style <= 4; style++) {
            Rectangle2D.Double[] boxes = boxes();
            Rectangle2D bounds = new Rectangle2D.Double();
            RectanglePacker.arrange(boxes, bounds, 1, style);
            for (int i = 0; i < 4; i++) {
                assertEquals(xs[style - 1][i], boxes[i].x, "style " + style + " box " + i);
            }
            assertEquals(0, boxes[0].y);
            assertEquals(10, boxes[1].y);
            // Rows stack by height: 10, then 20, so the third row starts at 30 and ends at 60.
            assertEquals(30, boxes[3].y);
            assertEquals(new Rectangle2D.Double(0, 0, 60, 60), bounds);
        }
        Rectangle2D.Double[] wide = boxes();
        Rectangle2D bounds = new Rectangle2D.Double();
        // Scale 100 fits all boxes in one row: after 40, 30 and 20 the last box sits at 90, total
        // width 150 and height 30 from the tallest box.
        RectanglePacker.arrange(wide, bounds, 100, (byte) 1);
        assertEquals(90, wide[3].x);
        assertEquals(new Rectangle2D.Double(0, 0, 150, 30), bounds);
    }
}
