/*
 * Base for reversible colour steps on a colour setting. It records the setting's colour at
 * construction and leaves revert to its subclasses.
 */
package app.table;

import java.awt.Color;

abstract class TransparentColorAction implements PairedAction {
    private final ColorSetting setting;
    final Color fillColor;
    private final ColorPanel panel;

    TransparentColorAction(ColorPanel colorPanel, ColorSetting colorSetting) {
        this.panel = colorPanel;
        this.setting = colorSetting;
        this.fillColor = colorSetting.getColor();
    }

    public void apply() {
        // Keeps the recorded red, green and blue values but sets alpha to 0, then enables the
        // setting.
        this.setting.setColor(new Color(this.fillColor.getRed(), this.fillColor.getGreen(), this.fillColor.getBlue(), 0));
        this.setting.setEnabled(true);
    }
}
