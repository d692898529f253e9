package app.table;

/**
 * Something that can be switched on and off.
 */
interface Switchable {
    void turnOn();

    void turnOff();
}
