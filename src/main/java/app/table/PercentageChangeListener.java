/*
 * Mirrors a zoom property change into the text selected in the panel's combo box.
 */
package app.table;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class PercentageChangeListener implements PropertyChangeListener {
    private final ZoomPanel panel;

    PercentageChangeListener(ZoomPanel zoomPanel) {
        this.panel = zoomPanel;
    }

    public void propertyChange(PropertyChangeEvent event) {
        // The new value counts tenths of a percent, so 1255 becomes "125.5%". A null value or one
        // that is not a Number fails here with an exception.
        int tenths = ((Number)event.getNewValue()).intValue();
        String text = String.valueOf(tenths / 10) + "." + String.valueOf(tenths % 10) + "%";
        ZoomPanel.getComboBox(this.panel).setSelectedItem(text);
    }
}
