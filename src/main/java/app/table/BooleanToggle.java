/*
 * Switches a label's visibility: turning off always hides it, while turning on shows it only if
 * the flag given at construction was true.
 */
package app.table;

final class BooleanToggle implements Switchable {
    private final GraphLabel target;
    private final boolean enabled;

    BooleanToggle(GraphLabel target, boolean enabled) {
        this.target = target;
        this.enabled = enabled;
    }

    public void turnOff() {
        this.target.setVisible(false);
    }

    public void turnOn() {
        this.target.setVisible(this.enabled);
    }
}
