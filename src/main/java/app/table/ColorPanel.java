package app.table;

/**
 * The panel that shows a colour setting.
 */
interface ColorPanel {
}
