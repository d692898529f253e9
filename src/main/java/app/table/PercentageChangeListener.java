package app.table;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class PercentageChangeListener implements PropertyChangeListener {
    private final ZoomPanel this$0;

    PercentageChangeListener(ZoomPanel zoomPanel) {
        this.this$0 = zoomPanel;
    }

    public void propertyChange(PropertyChangeEvent propertyChangeEvent) {
        // The value is in tenths of a percent, for example 1255 becomes "125.5%".
        int n = ((Number)propertyChangeEvent.getNewValue()).intValue();
        String string = String.valueOf(n / 10) + "." + String.valueOf(n % 10) + "%";
        ZoomPanel.getComboBox(this.this$0).setSelectedItem(string);
    }
}
