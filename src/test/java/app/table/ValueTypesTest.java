/*
 * Checks three small value types: ScaledAxisPair passing one factor to two axis factories and two
 * callbacks, CoordinatePair updating only the axis a byte code picks, and BooleanToggle setting a
 * label's visibility.
 */
package app.table;

import static org.junit.jupiter.api.Assertions.*;

import app.geom.Point2D;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class ValueTypesTest {

    @Test
    void scaledAxisPairPassesOneFactorToAllFourParts() {
        AxisScaleFactory x = new AxisScaleFactory(false), y = new AxisScaleFactory(true);
        List factors = new ArrayList();
        // Both callbacks add to one list, so two entries of 2.0 show that each got the factor as a
        // double.
        new ScaledAxisPair(x, y, factors::add, factors::add).scale(2);
        assertEquals(2, x.scale);
        assertEquals(2, y.scale);
        assertEquals(List.of(2.0, 2.0), factors);
    }

    @Test
    void coordinatePairUpdateMovesOnlyTheNamedAxis() {
        CoordinatePair pair = new CoordinatePair(new Point2D(1, 2), 10, 20);
        // Code 0 moves only y (to 6), code 1 moves only x (to 7), and code 2 moves neither.
        pair.update(5, 6, (byte) 0);
        assertEquals(1, pair.xAxis.position);
        assertEquals(6, pair.yAxis.position);
        pair.update(7, 8, (byte) 1);
        assertEquals(7, pair.xAxis.position);
        assertEquals(6, pair.yAxis.position);
        pair.update(9, 9, (byte) 2);
        assertEquals(7, pair.xAxis.position);
        assertEquals(6, pair.yAxis.position);
    }

    @Test
    void booleanToggleShowsTheChosenVisibilityAndHidesWhenOff() {
        GraphLabel label = new GraphLabel();
        // A toggle built with false still shows nothing when turned on; one built with true shows
        // the label on turnOn and hides it on turnOff.
        new BooleanToggle(label, false).turnOn();
        assertFalse(label.visible);
        Switchable toggle = new BooleanToggle(label, true);
        toggle.turnOn();
        assertTrue(label.visible);
        toggle.turnOff();
        assertFalse(label.visible);
    }
}
