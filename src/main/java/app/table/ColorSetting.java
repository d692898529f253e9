package app.table;

import java.awt.Color;

/**
 * A colour that can be switched on and off.
 */
class ColorSetting {
    Color color;
    /**
     * Starts false, so a new setting stays off until setEnabled(true) is called.
     */
    boolean enabled;

    ColorSetting(Color color) {
        this.color = color;
    }

    Color getColor() {
        return this.color;
    }

    void setColor(Color color) {
        this.color = color;
    }

    void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
